/*
 * Lets a user fill in a restaurant booking for a merchant and a treat, then submits it through
 * PreOrderPresenter. refreshContent wires every input to a shared field: guest count, dining slot,
 * room mode, gender, plus contact and phone read at submit time. validateReservation checks all of
 * them before any reservation goes out. The extras read in onPreCreate must be set before
 * initPresenter builds the presenter, and onCreate starts loading the preview. Nested listener
 * classes let dialogs call back into the activity to show the result or force a resubmission.
 */
package com.lorrara.oyster.order.preorder

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.DialogInterface
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.SwitchCompat
import android.util.ArrayMap
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import com.bigkoo.pickerview.OptionsPickerView
import com.lorrara.oyster.OysterIds
import com.lorrara.oyster.R
import com.lorrara.oyster.base.BaseActivity
import com.lorrara.oyster.OysterExtensionsKt.clearTime
import com.lorrara.oyster.common.arguments.PreOrderRequest
import com.lorrara.oyster.common.entity.Gender
import com.lorrara.oyster.common.util.TextFormatUtils
import com.lorrara.oyster.common.view.CountChangeView
import com.lorrara.oyster.common.view.TwoTextView
import com.lorrara.oyster.OysterExtensionsKt.getTodayStartMillis
import com.lorrara.oyster.merchant.Merchant
import com.lorrara.oyster.order.model.RoomType
import com.lorrara.oyster.treat.model.Treat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class PreOrderActivity : BaseActivity() {
    /**
     * Null until assigned from outside this class. While it is null, any room-based mode fails
     * validation with the refresh message.
     */
    @JvmField internal var room: RoomPreOrderInfo? = null
    /**
     * Starts as Lobby. The room switch moves it to RoomFirst, and the lobby checkbox toggles it
     * between RoomFirst and MustRoom.
     */
    private var orderMode = RoomType.Lobby
    private lateinit var merchant: Merchant
    private lateinit var treat: Treat
    private lateinit var presenter: PreOrderPresenter
    private var peopleCount = 2
    @JvmField internal var gender = Gender.Male
    /**
     * Stays null until the picker confirms a slot, and submission is refused while it is null.
     */
    private var selectedSlot: PreOrderExtra? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_pre_order
    }

    override fun refreshContent() {
        title = merchant.name
        val countView = findViewById<CountChangeView>(OysterIds.ViewIds.attendeeView)
        countView.count = peopleCount
        countView.setOnCountChangeListener(object : CountChangeView.OnCountChangeListener {
            override fun onCountChanged(count: Int) {
                // Contact and phone are passed as null, so the name check would always fail here.
                // Only the two room-capacity messages are acted on, and other errors leave the
                // count accepted.
                val error = validateReservation(count, selectedSlot, orderMode, gender, null, null)
                if (error != null) {
                    when (error) {
                        "预定人数不能大于房间最大容量", "预订人数小于最少起订人数" -> {
                            showMessage(error)
                            // Puts the view back to the last accepted count, so peopleCount and
                            // the view stay in step.
                            countView.count = peopleCount
                            return
                        }
                    }
                }
                peopleCount = count
            }
        })
        val timeView = findViewById<TwoTextView>(OysterIds.ViewIds.timeView)
        timeView.setOnClickListener {
            @Suppress("UNCHECKED_CAST")
            val slotMap = it.getTag() as? ArrayMap<Long, List<PreOrderExtra>> ?: return@setOnClickListener
            val sdf = SimpleDateFormat("M月d日", Locale.getDefault())
            val sdf2 = SimpleDateFormat("H:mm", Locale.getDefault())
            // One Calendar is reused and moved around by all the label code below, so each step
            // sets its time before reading it.
            val c = Calendar.getInstance()

            val today = getTodayStartMillis(c)
            c.add(Calendar.DAY_OF_YEAR, 1)
            val tomorrow = c.timeInMillis
            // Days are sorted so that the first column's index matches both the options2 rows and
            // days in the selection callback.
            val days = slotMap.keys.toList().sorted()
            val picker = OptionsPickerView.Builder(this, object : OptionsPickerView.OnOptionsSelectListener {
                override fun onOptionsSelect(options1: Int, option2: Int, options3: Int) {
                    // options1 picks the day and option2 picks the slot within that day. For keys
                    // sorted to [d1, d2], choosing (1, 0) gives slotMap[d2][0].
                    val slot = slotMap[days[options1]]!![option2]
                    findViewById<TwoTextView>(OysterIds.ViewIds.timeView).setContent(sdf.format(slot.time) + " " + sdf2.format(slot.time))
                    selectedSlot = slot
                }
            }).setTitleText("选择就餐时间").build()
            val options1: List<String> = days.map { dayTime ->
                c.timeInMillis = dayTime
                val day = clearTime(c).getTimeInMillis()
                return@map if (today == day) {
                    "今天 " + sdf.format(dayTime)
                } else if (tomorrow == day) {
                    "明天 " + sdf.format(dayTime)
                } else {
                    // Like the call at the top, this sets c back to today's start before adding
                    // two days. Without it, the offset would count from the slot's own day.
                    getTodayStartMillis(c)
                    c.add(Calendar.DAY_OF_YEAR, 2)
                    val aftertomorrow: Long = c.getTimeInMillis()
                    if (day == aftertomorrow) {
                        "后天 " + sdf.format(dayTime)
                    } else {
                        sdf.format(dayTime)
                    }
                }
            }

            val options2 = days.map { day ->
                slotMap[day]?.map { slot ->
                    return@map sdf2.format(slot.time)
                }
            }

            // Both lists come from days in the same order, so the second column always lists the
            // slots of the day picked in the first.
            picker.setPicker(options1, options2)
            picker.show()
        }
        val accpeptRoom = findViewById<TextView>(OysterIds.ViewIds.switchLabel)
        accpeptRoom.setText("需要包厢")
        val acceptSwitch = findViewById<SwitchCompat>(OysterIds.ViewIds.switchView)
        acceptSwitch.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                if (isChecked) {
                    val checkBox = findViewById<CheckBox>(OysterIds.ViewIds.acceptLobby)
                    checkBox.setVisibility(View.VISIBLE)
                    // This looks up the same acceptLobby view again. Checking it by default
                    // matches the RoomFirst mode set just below.
                    val checkBox2 = findViewById<CheckBox>(OysterIds.ViewIds.acceptLobby)
                    checkBox2.setChecked(true)
                    orderMode = RoomType.RoomFirst
                    // When a room is requested, the count is clamped into the room's range. For
                    // example, 12 people with a maximum of 10 becomes 10, and 2 people with a
                    // minimum of 4 becomes 4.
                    room?.let { room ->
                        if (peopleCount > room.roomMaxCapacity) {
                            countView.count = room.roomMaxCapacity
                        } else if (peopleCount < room.minPeopleToOrderRoom) {
                            countView.count = room.minPeopleToOrderRoom
                        }
                    }
                } else {
                    val checkBox = findViewById<CheckBox>(OysterIds.ViewIds.acceptLobby)
                    checkBox.setVisibility(View.GONE)
                    orderMode = RoomType.Lobby
                }
            }
        })
        val acceptLobby = findViewById<CheckBox>(OysterIds.ViewIds.acceptLobby)
        acceptLobby.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(p0: CompoundButton, isChecked: Boolean) {
                orderMode = if (isChecked) {
                    RoomType.RoomFirst
                } else {
                    RoomType.MustRoom
                }
            }
        })
        val contactGender = findViewById<TwoTextView>(OysterIds.ViewIds.genderView)
        contactGender.setContent(gender.displayName)
        contactGender.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val displayNames = arrayOf(Gender.Male.displayName, Gender.Female.displayName)
                AlertDialog.Builder(this@PreOrderActivity).setTitle("选择性别称谓").setItems(displayNames) { _, which ->
                    val view = findViewById<TwoTextView>(OysterIds.ViewIds.genderView)
                    view.setContent(displayNames[which])
                    // Index 1 is Female and any other index is Male, which follows the order of
                    // displayNames.
                    gender = if (which == 1) Gender.Female else Gender.Male
                }.setNegativeButton("取消", null).show()
            }
        })
        val reserveButton = findViewById<ConstraintLayout>(OysterIds.ViewIds.mainButton)
        reserveButton.setActivated(true)
        val reserveTextView = findViewById<TextView>(OysterIds.ViewIds.mainButtonTextView)
        reserveTextView.setText("选择并预定该餐厅")
        reserveButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val contact = findViewById<EditText>(OysterIds.ViewIds.contactInputView).text.toString()
                val phone = findViewById<EditText>(OysterIds.ViewIds.phoneInputView).text.toString()
                val error = validateReservation(peopleCount, selectedSlot, orderMode, gender, contact, phone)
                if (error != null) {
                    showMessage(error)
                    return
                }
                // validateReservation returns null only when the slot is set, so the !! holds
                // here. The final false marks this as a normal, not forced, submit.
                presenter.reserve(peopleCount, selectedSlot!!, orderMode, contact, gender, phone, false)
            }
        })
    }

    /**
     * Returns the first failing message, or null when everything passes. Room limits are checked
     * first, then slot, contact name, phone format and gender. With RoomFirst, a minimum of 4 and
     * a count of 3, it returns the minimum-count message whatever else is missing.
     */
    private fun validateReservation(count: Int, slot: PreOrderExtra?, type: RoomType, gender: Gender, name: String?, phone: String?): String? {
        // room capacity limits only apply when a private room is requested
        if (type == RoomType.RoomFirst || type == RoomType.MustRoom) {
            val currentRoom = room ?: return "请刷新页面"
            if (count < currentRoom.minPeopleToOrderRoom) {
                return "预订人数小于最少起订人数"
            } else if (count > currentRoom.roomMaxCapacity) {
                return "预定人数不能大于房间最大容量"
            }
        }
        if (slot == null) {
            return "请先选择就餐时间"
        }
        if (name == null || name.isBlank()) {
            return "请填写联系人"
        }
        if (!TextFormatUtils.isPhoneNumber(phone)) {
            return "请填写正确的手机号"
        }
        if (gender == Gender.Undefine) {
            return "请选择性别"
        }
        return null
    }

    /**
     * When the dialog is confirmed, it shows the reservation for this merchant by id and then
     * closes the activity.
     */
    internal class ConfirmDialogListener internal constructor(private val activity: PreOrderActivity,
                                                             private val reservationId: Long) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            activity.showPosition(PreOrderRequest(activity.merchant, reservationId))
            activity.finish()
        }

    }

    public override fun onPreCreate() {
        super.onPreCreate()
        // The keys "treat" and "merchant" must match the ones launch writes. A missing or
        // wrong-typed extra makes these casts throw.
        treat = intent.getSerializableExtra("treat") as Treat
        merchant = intent.getSerializableExtra("merchant") as Merchant
    }

    override fun initPresenter() {
        super.initPresenter()
        // Relies on treat and merchant already being set by onPreCreate.
        presenter = PreOrderPresenter(this, applicationComponent.preOrderRepo, treat, merchant)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This uses presenter right after super.onCreate, so initPresenter must have run by then.
        // The subscription is kept in the activity's subscriptions list.
        presenter.activity.showLoading()
        presenter.activity.subscriptions.add(presenter.repo.getPreview(presenter.merchant)
                .subscribe(PreviewSubscriber<Any>(presenter), ErrorSubscriber<Any>(presenter)))
    }

    /**
     * Wraps adjustHintPosition so it can be handed to anything that runs a Runnable.
     */
    internal class HintPositionRunnable(private val activity: PreOrderActivity) : Runnable {

        override fun run() {
            activity.adjustHintPosition()
        }
    }

    private fun adjustHintPosition() {
        // One buffer is reused for both window-location reads, and each value is copied out before
        // the next call overwrites it.
        val coords = IntArray(2)
        //获取手机输入框的位置
        findViewById<ConstraintLayout>(OysterIds.ViewIds.phoneLayout)
                .getLocationInWindow(coords)
        val phoneInputViewY = coords[1]
        //获取手机栏和它的高度
        val phoneLayout = findViewById<ConstraintLayout>(OysterIds.ViewIds.phoneLayout)
        // This is the bottom edge of the phone row in window coordinates.
        val phoneLayoutY = phoneInputViewY + phoneLayout.height
        //获取按钮位置
        findViewById<ConstraintLayout>(OysterIds.ViewIds.mainButtonLayout)
                .getLocationInWindow(coords)
        val buttonMeasuredY = coords[1]
        //获取提示的高度
        val uploadStatusTextView = findViewById<AppCompatTextView>(OysterIds.ViewIds.hintTextView)
        val layoutParams = uploadStatusTextView.layoutParams as ViewGroup.MarginLayoutParams
        // The hint moves only when the gap between the phone row and the button is larger than the
        // hint plus its margins; otherwise the layout is left as it is.
        if (buttonMeasuredY - phoneLayoutY > uploadStatusTextView.height + layoutParams.topMargin + layoutParams.bottomMargin) {
            // Places the hint so that its bottom margin ends right at the button. For example, a
            // phone row ending at 500, a button at 900, a hint 40 high and a bottom margin of 10
            // give a top margin of 350.
            val newTop = buttonMeasuredY - phoneLayoutY - uploadStatusTextView.height - layoutParams.bottomMargin
            println("set new margin=$newTop")
            layoutParams.topMargin = newTop
            uploadStatusTextView.layoutParams = layoutParams
        }
    }

    /**
     * Holds a copy of the values from a submission so the dialog can resend them unchanged.
     */
    internal class ForceSubmitListener internal constructor(private val activity: PreOrderActivity,
                                                           private val peopleCount: Int,
                                                           private val slot: PreOrderExtra,
                                                           private val roomType: RoomType,
                                                           private val contact: String,
                                                           private val gender: Gender,
                                                           private val phone: String) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            // Resends the same booking with the force flag set to true.
            activity.presenter.reserve(peopleCount, slot, roomType, contact, gender, phone, true)
        }
    }

    companion object {
        @JvmStatic
        fun launch(activity: Activity, treat: Treat, merchant: Merchant) {
            // Both objects go into the intent as Serializable extras under the keys onPreCreate
            // reads.
            activity.startActivity(Intent(activity, PreOrderActivity::class.java).putExtra("treat", treat).putExtra("merchant", merchant))
        }
    }
}
