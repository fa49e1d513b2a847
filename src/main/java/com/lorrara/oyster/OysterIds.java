/*
 * Each alias holds the value of one R.id or R.styleable entry, sorted into four nested holders;
 * nothing is computed or registered at run time. The holders overlap, so the same R.id value can
 * be reached under two names, and changing an id in a layout changes every alias that names it. An
 * alias can only find a view in a layout that declares that id.
 */
package com.lorrara.oyster;

/** Aliases of the app's resource ids ({@code R.id}, {@code R.styleable}) under the names the code reads. */
public final class OysterIds {

    /**
     * Entries carry exactly the names of their R.id fields, so renaming or removing an id in the
     * layouts makes the matching reference here fail to compile until the alias is changed too.
     */
    public static final class ViewIds {
        public static final int acceptLobby = R.id.acceptLobby;
        public static final int addCardBtn = R.id.addCardBtn;
        public static final int addressView = R.id.addressView;
        public static final int alipay = R.id.alipay;
        public static final int alipayBindView = R.id.alipayBindView;
        public static final int approve_btn = R.id.approve_btn;
        public static final int approve_layout = R.id.approve_layout;
        public static final int attendeeView = R.id.attendeeView;
        public static final int back = R.id.back;
        public static final int badge_view = R.id.badge_view;
        public static final int blur = R.id.blur;
        public static final int btn_layout = R.id.btn_layout;
        public static final int cardChooseLayout = R.id.cardChooseLayout;
        public static final int cardNumberEdit = R.id.cardNumberEdit;
        public static final int cardsLayout = R.id.cardsLayout;
        public static final int contactInputView = R.id.contactInputView;
        public static final int contentLayout = R.id.contentLayout;
        public static final int contentView = R.id.contentView;
        public static final int corp_layout = R.id.corp_layout;
        public static final int corp_name = R.id.corp_name;
        public static final int corp_name_label = R.id.corp_name_label;
        public static final int currentLocation = R.id.currentLocation;
        public static final int currentStatView = R.id.currentStatView;
        public static final int deadlineLabelView = R.id.deadlineLabelView;
        public static final int deadlineView = R.id.deadlineView;
        public static final int detailLayout = R.id.detailLayout;
        public static final int dotView = R.id.dotView;
        public static final int emptyContentView = R.id.emptyContentView;
        public static final int emptyIconView = R.id.emptyIconView;
        public static final int emptyTitleView = R.id.emptyTitleView;
        public static final int fake_cover = R.id.fake_cover;
        public static final int genderView = R.id.genderView;
        public static final int hintTextView = R.id.hintTextView;
        public static final int introHintLayout = R.id.introHintLayout;
        public static final int left_text = R.id.left_text;
        /**
         * BaseRecyclerActivity looks up R.id.list as its RecyclerView, so a layout used by that
         * screen must declare this id.
         */
        public static final int list = R.id.list;
        public static final int login_btn = R.id.login_btn;
        /**
         * mainButton and mainButtonTextView also appear in the id holder with the same values, so
         * either alias finds the same view.
         */
        public static final int mainButton = R.id.mainButton;
        public static final int mainButtonHintTextView = R.id.mainButtonHintTextView;
        public static final int mainButtonLayout = R.id.mainButtonLayout;
        public static final int mainButtonProgressView = R.id.mainButtonProgressView;
        public static final int mainButtonTextView = R.id.mainButtonTextView;
        public static final int mapView = R.id.mapView;
        public static final int mobileView = R.id.mobileView;
        /**
         * MultiSearchBar.onFinishInflate looks up this id for its back button, and
         * multiSearchBarEditTextSearch1 for its search field; a layout that supplies the bar's
         * children must use both ids, or that part of the bar does nothing.
         */
        public static final int multiSearchBarButtonLeft = R.id.multiSearchBarButtonLeft;
        public static final int multiSearchBarEditTextSearch1 = R.id.multiSearchBarEditTextSearch1;
        public static final int multiple_account_tips = R.id.multiple_account_tips;
        /**
         * IdRes.nextBtn holds the same R.id.nextBtn value, so the two aliases are interchangeable.
         */
        public static final int nextBtn = R.id.nextBtn;
        public static final int noCardLayout = R.id.noCardLayout;
        public static final int normalLayout = R.id.normalLayout;
        public static final int payWayIntroLayout = R.id.payWayIntroLayout;
        public static final int payWayIntroTitleView = R.id.payWayIntroTitleView;
        public static final int payablePeriodLayout = R.id.payablePeriodLayout;
        public static final int personalAmountView = R.id.personalAmountView;
        public static final int phoneInputView = R.id.phoneInputView;
        public static final int phoneLayout = R.id.phoneLayout;
        public static final int priceView = R.id.priceView;
        public static final int protocolTextView = R.id.protocolTextView;
        public static final int protocolTitleTextView = R.id.protocolTitleTextView;
        public static final int restaurantLocationView = R.id.restaurantLocationView;
        public static final int restaurantView = R.id.restaurantView;
        public static final int right = R.id.right;
        /**
         * searchBar and search_bar are two separate ids; a view declared with one is not found by
         * looking up the other.
         */
        public static final int searchBar = R.id.searchBar;
        public static final int search_bar = R.id.search_bar;
        public static final int selectClickRangeView = R.id.selectClickRangeView;
        public static final int selectContentView = R.id.selectContentView;
        public static final int selectTitleView = R.id.selectTitleView;
        public static final int send_verify_code_btn = R.id.send_verify_code_btn;
        public static final int sliding_layout = R.id.sliding_layout;
        public static final int switchLabel = R.id.switchLabel;
        public static final int switchView = R.id.switchView;
        public static final int textView = R.id.textView;
        public static final int timeView = R.id.timeView;
        /**
         * title and titleView are separate ids, so a lookup with one never returns a view declared
         * with the other.
         */
        public static final int title = R.id.title;
        public static final int titleView = R.id.titleView;
        public static final int treat_btn = R.id.treat_btn;
        public static final int unionPayView = R.id.unionPayView;
        public static final int verify_code = R.id.verify_code;
        public static final int webView = R.id.webView;
        public static final int wxpay = R.id.wxpay;
    }

    /**
     * Five of its entries (nextBtn, normalLayout, personalAmountView, priceView, timeView) repeat
     * ViewIds aliases and hold the same values, so a view found through one holder is also found
     * through the other.
     */
    public static final class IdRes {
        public static final int badgeLayout = R.id.badgeLayout;
        public static final int consumeCodeTextView = R.id.consumeCodeTextView;
        public static final int contactServer = R.id.contactServer;
        /**
         * content_layout is a separate id from ViewIds.contentLayout; the two names differ only in
         * style, but they never match the same view.
         */
        public static final int content_layout = R.id.content_layout;
        public static final int corpAmountView = R.id.corpAmountView;
        public static final int fullQrCodeView = R.id.fullQrCodeView;
        public static final int headerView = R.id.headerView;
        public static final int merchantGotPriceView = R.id.merchantGotPriceView;
        public static final int nameView = R.id.nameView;
        public static final int nextBtn = R.id.nextBtn;
        public static final int normalLayout = R.id.normalLayout;
        public static final int ok_btn = R.id.ok_btn;
        public static final int overTipsLayout = R.id.overTipsLayout;
        public static final int pageTitleView = R.id.pageTitleView;
        public static final int parent_layout = R.id.parent_layout;
        public static final int partnerIconView = R.id.partnerIconView;
        public static final int personalAmountView = R.id.personalAmountView;
        public static final int plate = R.id.plate;
        public static final int priceView = R.id.priceView;
        public static final int qrCodeInfoLayout = R.id.qrCodeInfoLayout;
        public static final int qrCodeView = R.id.qrCodeView;
        public static final int reminderLayout = R.id.reminderLayout;
        public static final int reminderSubTitle = R.id.reminderSubTitle;
        public static final int reminderTitle = R.id.reminderTitle;
        public static final int showedButton = R.id.showedButton;
        public static final int subTitleView = R.id.subTitleView;
        public static final int timeView = R.id.timeView;
        public static final int tipsSawtoothView = R.id.tipsSawtoothView;
    }

    /**
     * Named in lower case like R.id itself; of its seven entries, mainButton and
     * mainButtonTextView repeat ViewIds entries with the same values.
     */
    public static final class id {
        public static final int locationStub = R.id.locationStub;
        public static final int mainButton = R.id.mainButton;
        public static final int mainButtonTextView = R.id.mainButtonTextView;
        public static final int numberInputCountView = R.id.numberInputCountView;
        public static final int numberInputLabel = R.id.numberInputLabel;
        public static final int permission_btn = R.id.permission_btn;
        public static final int skip_btn = R.id.skip_btn;
    }

    /**
     * Each field refers to the same int array object as its R.styleable entry, not to a copy, so
     * writing into one of these arrays changes the other. The arrays are passed to
     * obtainStyledAttributes; attribute indices such as R.styleable.MultiSearchBar_popupEntries
     * are not aliased here and are read from R directly.
     */
    public static final class Styleable {
        public static final int[] BadgeTextView = R.styleable.BadgeTextView;
        public static final int[] InputLine = R.styleable.InputLine;
        public static final int[] InvoiceTitleLine = R.styleable.InvoiceTitleLine;
        /**
         * The order of the attribute ids in this array follows R.styleable.SawtoothView; each
         * index constant used with a TypedArray must come from the same styleable.
         */
        public static final int[] SawtoothView = R.styleable.SawtoothView;
        public static final int[] TwoTextView = R.styleable.TwoTextView;
    }
}
