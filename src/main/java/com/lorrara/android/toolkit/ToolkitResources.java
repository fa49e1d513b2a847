/*
 * Keeps integer ids for string resources in one nested class, split into two groups by how they
 * are bound. Most ids are constant initializers, so any class that reads them copies the number
 * into its own bytecode. The four update_app_model ids are blank finals set in a static
 * initializer, so every read goes through this class and gets whatever value that block assigns.
 */
package com.lorrara.android.toolkit;

public final class ToolkitResources {

    // String resource ids
    public final static class ResourceIds {
        /**
         * Declared final with no value, so Java requires each one to be assigned exactly once in
         * the static block below, or the class does not compile.
         */
        public static final int update_app_model_error;
        public static final int update_app_model_prepare;
        public static final int update_app_model_progress;
        public static final int update_app_model_success;

        /**
         * These ids run consecutively, each one higher than the last, and because they are
         * constant initializers they are copied into every class that reads them.
         */
        public static final int abc_action_bar_home_description = 2131230720;
        public static final int abc_action_bar_up_description = 2131230721;
        public static final int abc_action_menu_overflow_description = 2131230722;
        public static final int abc_action_mode_done = 2131230723;
        public static final int abc_activity_chooser_view_see_all = 2131230724;
        public static final int abc_activitychooserview_choose_application = 2131230725;
        public static final int abc_capital_off = 2131230726;
        public static final int abc_capital_on = 2131230727;
        public static final int abc_search_hint = 2131230728;
        public static final int abc_searchview_description_clear = 2131230729;
        public static final int abc_searchview_description_query = 2131230730;
        public static final int abc_searchview_description_search = 2131230731;
        public static final int abc_searchview_description_submit = 2131230732;
        public static final int abc_searchview_description_voice = 2131230733;
        public static final int abc_shareactionprovider_share_with = 2131230734;
        public static final int abc_shareactionprovider_share_with_application = 2131230735;
        public static final int abc_toolbar_collapse_description = 2131230736;
        public static final int search_menu_title = 2131230737;
        public static final int status_bar_notification_info_overflow = 2131230738;

        /**
         * This second group starts at a higher id instead of continuing from the previous value,
         * and again counts up by one per entry.
         */
        public static final int abc_font_family_body_1_material = 2131230755;
        public static final int abc_font_family_body_2_material = 2131230756;
        public static final int abc_font_family_button_material = 2131230757;
        public static final int abc_font_family_caption_material = 2131230758;
        public static final int abc_font_family_display_1_material = 2131230759;
        public static final int abc_font_family_display_2_material = 2131230760;
        public static final int abc_font_family_display_3_material = 2131230761;
        public static final int abc_font_family_display_4_material = 2131230762;
        public static final int abc_font_family_headline_material = 2131230763;
        public static final int abc_font_family_menu_material = 2131230764;
        public static final int abc_font_family_subhead_material = 2131230765;
        public static final int abc_font_family_title_material = 2131230766;

        // Assigned at class init so the values are not inlined as compile-time constants
        static {
            // These four values also count up by one per entry.
            update_app_model_error = 2131230868;
            update_app_model_prepare = 2131230869;
            update_app_model_progress = 2131230870;
            update_app_model_success = 2131230871;
        }
    }
}
