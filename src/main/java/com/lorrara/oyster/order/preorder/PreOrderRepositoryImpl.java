/*
 * Talks to the reservation endpoints through the injected AccountApi and turns their replies into
 * app models. Each public method checks that authRepo was set, then builds an AuthRequest for one
 * endpoint path and adds its parameters. It runs the request with executeOnMain and maps the reply
 * with one of the stateless singleton mappers, except cancel, which returns the reply unmapped.
 * The server sends times in seconds while the app models hold milliseconds, so the mappers
 * multiply by 1000 and createReservation divides back.
 */
package com.lorrara.oyster.order.preorder;

import android.util.ArrayMap;

import com.lorrara.oyster.OysterExtensionsKt;
import com.lorrara.oyster.account.AccountApi;
import com.lorrara.oyster.account.AuthRequest;
import com.lorrara.oyster.account.HttpMethod;
import com.lorrara.oyster.account.UserProfile;
import com.lorrara.oyster.common.entity.Gender;
import com.lorrara.oyster.merchant.Merchant;
import com.lorrara.oyster.order.model.RoomType;
import com.lorrara.oyster.order.preorder.model.ContactDefaults;
import com.lorrara.oyster.order.preorder.model.MerchantSettings;
import com.lorrara.oyster.order.preorder.model.PreorderConfig;
import com.lorrara.oyster.order.preorder.model.ReservationResponse;
import com.lorrara.oyster.order.preorder.model.ReservationResult;
import com.lorrara.oyster.order.preorder.model.ReservationWrapper;

import java.util.ArrayList;
import java.util.Calendar;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import rx.functions.Func1;

/**
 * Instances are built without arguments and only become usable once authRepo has been injected.
 */
@Metadata
public final class PreOrderRepositoryImpl implements PreOrderRepository {
    public static final Companion Companion = new Companion((byte) 0);
    /**
     * Set from outside by PreOrderRepositoryMembersInjector; each request method throws an
     * uninitialized-property exception while it is still null.
     */
    public AccountApi authRepo;

    @Metadata
    static final class ReservationMapper<T, R> implements Func1<ReservationWrapper, Reservation> {
        /**
         * The mapper holds no state, so one shared instance serves every request.
         */
        public static final ReservationMapper INSTANCE = new ReservationMapper();

        ReservationMapper() {
        }

        @Override
        public final Reservation call(ReservationWrapper reservationWrapper) {
            ReservationWrapper wrapper = reservationWrapper;
            Intrinsics.checkExpressionValueIsNotNull(wrapper, "it");
            com.lorrara.oyster.order.preorder.model.Reservation reservation = wrapper.getReservation();
            Reservation info = new Reservation();
            Intrinsics.checkExpressionValueIsNotNull(reservation, "rsv");
            info.setId(reservation.getId());
            // diningTime arrives in seconds; multiplying by the long 1000L keeps the arithmetic in
            // long, so 1500000000 becomes 1500000000000 without int overflow.
            info.setTime(reservation.getDiningTime() * 1000L);
            info.setAttendee(reservation.getSeatAmount());
            Reservation.ReservationState reservationState;
            // Status codes map as 1 to Confirming, 10 to Success, 11 to Reject and 20 to Cancel;
            // any other code, such as 2, becomes None instead of failing.
            switch (reservation.getStatus()) {
                case 1:
                    reservationState = Reservation.ReservationState.Confirming;
                    break;
                case 10:
                    reservationState = Reservation.ReservationState.Success;
                    break;
                case 11:
                    reservationState = Reservation.ReservationState.Reject;
                    break;
                case 20:
                    reservationState = Reservation.ReservationState.Cancel;
                    break;
                default:
                    reservationState = Reservation.ReservationState.None;
                    break;
            }
            info.setState(reservationState);
            int seatPosition = reservation.getSeatPosition();
            // Only the MustRoom and RoomFirst codes are recognised; every other seat position,
            // including unknown ones, falls back to Lobby.
            RoomType roomType = seatPosition == RoomType.MustRoom.value ? RoomType.MustRoom : seatPosition == RoomType.RoomFirst.value ? RoomType.RoomFirst : RoomType.Lobby;
            info.setSeatPosition(roomType);
            String contactName = reservation.getContactName();
            // These Kotlin checks throw if the server leaves a contact field or the merchant name
            // null, so such a reservation fails the whole Single.
            Intrinsics.checkExpressionValueIsNotNull(contactName, "rsv.contactName");
            info.setContactName(contactName);
            String contactPhoneNo = reservation.getContactPhoneNo();
            Intrinsics.checkExpressionValueIsNotNull(contactPhoneNo, "rsv.contactPhoneNo");
            info.setContactPhone(contactPhoneNo);
            String contactGender = reservation.getContactGender();
            // areEqual accepts null, so a missing or unrecognised gender string yields Undefine
            // rather than an exception.
            Gender gender = Intrinsics.areEqual((Object) contactGender, (Object) Gender.Male.jsonValue) ? Gender.Male : Intrinsics.areEqual((Object) contactGender, (Object) Gender.Female.jsonValue) ? Gender.Female : Gender.Undefine;
            info.setContactGender(gender);
            com.lorrara.oyster.order.preorder.model.Merchant merchant = reservation.getMerchant();
            Intrinsics.checkExpressionValueIsNotNull(merchant, "rsv.merchant");
            String name = merchant.getName();
            Intrinsics.checkExpressionValueIsNotNull(name, "rsv.merchant.name");
            info.setMerchantName(name);
            // The numeric merchant id is stored as its decimal string.
            info.setMerchantId(String.valueOf(reservation.getMerchantId()));
            return info;
        }
    }

    @Metadata
    static final class PreviewMapper<T, R> implements Func1<PreorderConfig, PreOrderPreview> {
        public static final PreviewMapper INSTANCE = new PreviewMapper();

        PreviewMapper() {
        }

        @Override
        public final PreOrderPreview call(PreorderConfig preorderConfig) {
            PreorderConfig config = preorderConfig;
            PreOrderPreview preOrderPreview = new PreOrderPreview();
            Intrinsics.checkExpressionValueIsNotNull(config, "it");
            // Only the Mwee code selects Mwee; any other vendor, or none, falls back to LorraRa.
            preOrderPreview.setServiceProvider(Intrinsics.areEqual((Object) config.getServiceVendor(), (Object) PreOrderServiceVendor.Mwee.code) ? PreOrderServiceVendor.Mwee : PreOrderServiceVendor.LorraRa);
            // Contact defaults are optional; when they are absent no contact is set on the
            // preview.
            ContactDefaults defaults = config.getDefaults();
            if (defaults != null) {
                UserProfile userProfile = new UserProfile();
                Intrinsics.checkExpressionValueIsNotNull(defaults, "it");
                String contactGender = defaults.getContactGender();
                userProfile.setGender(Intrinsics.areEqual((Object) contactGender, (Object) Gender.Male.jsonValue) ? Gender.Male : Intrinsics.areEqual((Object) contactGender, (Object) Gender.Female.jsonValue) ? Gender.Female : Gender.Undefine);
                String contactName = defaults.getContactName();
                Intrinsics.checkExpressionValueIsNotNull(contactName, "it.contactName");
                userProfile.setName(contactName);
                String contactPhoneNo = defaults.getContactPhoneNo();
                Intrinsics.checkExpressionValueIsNotNull(contactPhoneNo, "it.contactPhoneNo");
                userProfile.setPhone(contactPhoneNo);
                preOrderPreview.setContact(userProfile);
            }
            // Merchant settings are optional as well; without them setPreOrderInfo is never
            // called.
            MerchantSettings merchant = config.getMerchant();
            if (merchant != null) {
                RoomPreOrderInfo roomPreOrderInfo = new RoomPreOrderInfo();
                Intrinsics.checkExpressionValueIsNotNull(merchant, "it");
                roomPreOrderInfo.setMerchantId(merchant.getId());
                roomPreOrderInfo.setHasRoom(merchant.getHasBox());
                roomPreOrderInfo.setMaxCanPreOrderDays(merchant.getBookableDays());
                roomPreOrderInfo.setRoomMaxCapacity(merchant.getBoxMaxCap());
                roomPreOrderInfo.setMinPeopleToOrderRoom(merchant.getBoxMinCap());
                String boxRemark = merchant.getBoxRemark();
                Intrinsics.checkExpressionValueIsNotNull(boxRemark, "it.boxRemark");
                roomPreOrderInfo.setRemark(boxRemark);
                // Bookable times (in seconds) grouped by the day they fall on
                ArrayMap arrayMap = new ArrayMap(7);
                // One Calendar is reused for every slot; it is in the device's default time zone,
                // so the day a slot falls on follows local time.
                Calendar instance = Calendar.getInstance();
                for (Integer availableTime : merchant.getAvailableTimes()) {
                    // The int is widened to long before multiplying, because in int arithmetic any
                    // value above 2147483 seconds would overflow, e.g. 1600000000 seconds.
                    long time = ((long) availableTime.intValue()) * 1000;
                    Intrinsics.checkExpressionValueIsNotNull(instance, "calendar");
                    instance.setTimeInMillis(time);
                    // After clearTime the calendar's millisecond value becomes the map key, so
                    // slots giving the same key share one list, kept in the order the server
                    // listed them.
                    OysterExtensionsKt.clearTime(instance);
                    long timeInMillis = instance.getTimeInMillis();
                    // The list is created and stored on the first slot seen for each key.
                    ArrayList<PreOrderExtra> arrayList = (ArrayList) arrayMap.get(Long.valueOf(timeInMillis));
                    if (arrayList == null) {
                        arrayList = new ArrayList<>();
                        arrayMap.put(Long.valueOf(timeInMillis), arrayList);
                    }
                    PreOrderExtra preOrderExtra = new PreOrderExtra();
                    // Each entry keeps the full millisecond instant, not the cleared key.
                    preOrderExtra.setTime(time);
                    arrayList.add(preOrderExtra);
                }
                roomPreOrderInfo.setCanPreOrderDays(arrayMap);
                preOrderPreview.setPreOrderInfo(roomPreOrderInfo);
            }
            return preOrderPreview;
        }
    }

    @Metadata
    static final class ReservationIdMapper<T, R> implements Func1<ReservationResponse, Long> {
        public static final ReservationIdMapper INSTANCE = new ReservationIdMapper();

        ReservationIdMapper() {
        }

        @Override
        public final Long call(ReservationResponse reservationResponse) {
            ReservationResult revResult;
            ReservationResponse response = reservationResponse;
            // A null response or a missing revResult yields 0, so callers see 0 rather than an
            // error when the server returns no id.
            return (response == null || (revResult = response.getRevResult()) == null) ? Long.valueOf(0L) : Long.valueOf(revResult.getReservationId());
        }
    }

    @Metadata
    public static final class Companion {
        private Companion() {
        }

        /**
         * Only delegates to the private constructor; the byte argument is ignored.
         */
        public Companion(byte b) {
            this();
        }
    }

    @Override
    public final rx.Single<Reservation> getReservation(long reservationId) {
        AccountApi accountApi = this.authRepo;
        if (accountApi == null) {
            Intrinsics.throwUninitializedPropertyAccessException("authRepo");
        }
        // The last argument marks which of the remaining parameters fall back to their defaults
        AuthRequest createApi = AccountApi.Defaults.createApi(accountApi, "v2/reservation/show", ReservationWrapper.class, null, false, 12);
        createApi.addParam("reservationId", Long.valueOf(reservationId));
        // ReservationMapper's null checks run inside map, so a failed check reaches subscribers as
        // an error on this Single.
        rx.Single map = createApi.executeOnMain().map(ReservationMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(map, "api.exeAsyncOnMain().map…           info\n        }");
        return map;
    }

    @Override
    public final rx.Single<Long> createReservation(long treatId, Merchant merchant, int seatAmount, PreOrderExtra preOrderExtra, RoomType roomType, String contact, Gender gender, String phone) {
        Intrinsics.checkParameterIsNotNull(merchant, "merchant");
        Intrinsics.checkParameterIsNotNull(preOrderExtra, "canPreOrderDay");
        Intrinsics.checkParameterIsNotNull(roomType, "seatPosition");
        Intrinsics.checkParameterIsNotNull(contact, "contact");
        Intrinsics.checkParameterIsNotNull(gender, "gender");
        Intrinsics.checkParameterIsNotNull(phone, "phone");
        AccountApi accountApi = this.authRepo;
        if (accountApi == null) {
            Intrinsics.throwUninitializedPropertyAccessException("authRepo");
        }
        AuthRequest createApi = AccountApi.Defaults.createApi(accountApi, "v2/reservation/submit", ReservationResponse.class, HttpMethod.Post, false, 8);
        // Times go to the API in seconds: the stored milliseconds are divided by 1000 with
        // truncation, so 1500000000999 is sent as 1500000000. merchantId is parsed with
        // toLongOrNull, which gives null for a non-numeric id. This request passes HttpMethod.Post
        // and a JSON content type, while the other three endpoints pass null for the method.
        createApi.addParam("treatId", Long.valueOf(treatId)).addParam("merchantId", kotlin.text.StringsKt.toLongOrNull(merchant.getId())).addParam("seatAmount", Integer.valueOf(seatAmount)).addParam("seatPosition", Integer.valueOf(roomType.value)).addParam("diningTime", Long.valueOf(preOrderExtra.getTime() / 1000)).addParam("contactName", (Object) contact).addParam("contactGender", (Object) gender.jsonValue).addParam("contactPhoneNo", (Object) phone).setContentType("application/json");
        // mweeCat is sent only when it is not blank.
        if (!kotlin.text.StringsKt.isBlank((CharSequence) preOrderExtra.getOtherInfo())) {
            createApi.addParam("mweeCat", (Object) preOrderExtra.getOtherInfo());
        }
        // The reply is reduced to the new reservation id, or 0 when it is absent.
        rx.Single<Long> map = createApi.executeOnMain().map(ReservationIdMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(map, "api.exeAsyncOnMain().map…lt?.reservationId ?: 0L }");
        return map;
    }

    @Override
    public final rx.Single<PreOrderPreview> getPreview(Merchant merchant) {
        Intrinsics.checkParameterIsNotNull(merchant, "merchant");
        AccountApi accountApi = this.authRepo;
        if (accountApi == null) {
            Intrinsics.throwUninitializedPropertyAccessException("authRepo");
        }
        AuthRequest createApi = AccountApi.Defaults.createApi(accountApi, "v2/reservation/preview", PreorderConfig.class, null, false, 12);
        // The merchant id is parsed the same way as in createReservation, so a non-numeric id
        // becomes null.
        createApi.addParam("merchantId", kotlin.text.StringsKt.toLongOrNull(merchant.getId()));
        // PreviewMapper turns the config into a PreOrderPreview with per-day slot lists.
        rx.Single map = createApi.executeOnMain().map(PreviewMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(map, "api.exeAsyncOnMain().map…        preview\n        }");
        return map;
    }

    @Override
    public final rx.Single<Void> cancelReservation(long reservationId) {
        AccountApi accountApi = this.authRepo;
        if (accountApi == null) {
            Intrinsics.throwUninitializedPropertyAccessException("authRepo");
        }
        AuthRequest createApi = AccountApi.Defaults.createApi(accountApi, "v2/reservation/cancel", Void.class, null, false, 12);
        createApi.addParam("reservationId", Long.valueOf(reservationId));
        // No mapper is applied: the Void-typed Single is returned as the request produced it, so
        // subscribers only learn success or failure.
        return createApi.executeOnMain();
    }
}
