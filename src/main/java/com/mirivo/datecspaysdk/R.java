// R of com.mirivo.datecspaysdk: the ids of this package's resources (src/main/res: datecspay_*.xml, the layouts,
// drawables, menu and xml it names), as aapt numbers them in the app's R; aapt writes no R for a package no manifest names.
package com.mirivo.datecspaysdk;

public final class R {

    public static final class color {
        public static final int colorTransactionDialogTitleDefault = valnovio.AxisCloud.R.color.colorTransactionDialogTitleDefault;
        public static final int colorTransactionDialogTitleError = valnovio.AxisCloud.R.color.colorTransactionDialogTitleError;
        public static final int colorTransactionDialogTitleWarning = valnovio.AxisCloud.R.color.colorTransactionDialogTitleWarning;
        public static final int pinpad_led_on = valnovio.AxisCloud.R.color.pinpad_led_on;
        public static final int pinpad_led_off = valnovio.AxisCloud.R.color.pinpad_led_off;
        public static final int pinpad_dialog_background = valnovio.AxisCloud.R.color.pinpad_dialog_background;
    }

    public static final class drawable {
        public static final int ic_contactless = valnovio.AxisCloud.R.drawable.ic_contactless;
        public static final int led_state_off = valnovio.AxisCloud.R.drawable.led_state_off;
        public static final int led_state_on = valnovio.AxisCloud.R.drawable.led_state_on;
        public static final int pinpad_dialog_background = valnovio.AxisCloud.R.drawable.pinpad_dialog_background;
    }

    public static final class id {
        public static final int amount = valnovio.AxisCloud.R.id.amount;
        public static final int currency = valnovio.AxisCloud.R.id.currency;
        public static final int keyboard = valnovio.AxisCloud.R.id.keyboard;
        public static final int container = valnovio.AxisCloud.R.id.container;
        public static final int navigation = valnovio.AxisCloud.R.id.navigation;
        public static final int led_panel = valnovio.AxisCloud.R.id.led_panel;
        public static final int led1 = valnovio.AxisCloud.R.id.led1;
        public static final int led2 = valnovio.AxisCloud.R.id.led2;
        public static final int led3 = valnovio.AxisCloud.R.id.led3;
        public static final int led4 = valnovio.AxisCloud.R.id.led4;
        public static final int title = valnovio.AxisCloud.R.id.title;
        public static final int image = valnovio.AxisCloud.R.id.image;
        public static final int body = valnovio.AxisCloud.R.id.body;
        public static final int done_button = valnovio.AxisCloud.R.id.done_button;
        public static final int done_button_progress = valnovio.AxisCloud.R.id.done_button_progress;
        public static final int done_button_image_ok = valnovio.AxisCloud.R.id.done_button_image_ok;
        public static final int done_button_image_receipt = valnovio.AxisCloud.R.id.done_button_image_receipt;
        public static final int navigation_demo = valnovio.AxisCloud.R.id.navigation_demo;
        public static final int navigation_info = valnovio.AxisCloud.R.id.navigation_info;
        public static final int navigation_settings = valnovio.AxisCloud.R.id.navigation_settings;
    }

    public static final class layout {
        public static final int payment = valnovio.AxisCloud.R.layout.payment;
        public static final int pinpad_activity = valnovio.AxisCloud.R.layout.pinpad_activity;
        public static final int transaction = valnovio.AxisCloud.R.layout.transaction;
    }

    public static final class menu {
        public static final int pinpad_navigation = valnovio.AxisCloud.R.menu.pinpad_navigation;
    }

    public static final class string {
        public static final int borica_error_00 = valnovio.AxisCloud.R.string.borica_error_00;
        public static final int borica_error_01 = valnovio.AxisCloud.R.string.borica_error_01;
        public static final int borica_error_02 = valnovio.AxisCloud.R.string.borica_error_02;
        public static final int borica_error_03 = valnovio.AxisCloud.R.string.borica_error_03;
        public static final int borica_error_04 = valnovio.AxisCloud.R.string.borica_error_04;
        public static final int borica_error_05 = valnovio.AxisCloud.R.string.borica_error_05;
        public static final int borica_error_06 = valnovio.AxisCloud.R.string.borica_error_06;
        public static final int borica_error_07 = valnovio.AxisCloud.R.string.borica_error_07;
        public static final int borica_error_08 = valnovio.AxisCloud.R.string.borica_error_08;
        public static final int borica_error_09 = valnovio.AxisCloud.R.string.borica_error_09;
        public static final int borica_error_10 = valnovio.AxisCloud.R.string.borica_error_10;
        public static final int borica_error_11 = valnovio.AxisCloud.R.string.borica_error_11;
        public static final int borica_error_12 = valnovio.AxisCloud.R.string.borica_error_12;
        public static final int borica_error_13 = valnovio.AxisCloud.R.string.borica_error_13;
        public static final int borica_error_14 = valnovio.AxisCloud.R.string.borica_error_14;
        public static final int borica_error_15 = valnovio.AxisCloud.R.string.borica_error_15;
        public static final int borica_error_16 = valnovio.AxisCloud.R.string.borica_error_16;
        public static final int borica_error_17 = valnovio.AxisCloud.R.string.borica_error_17;
        public static final int borica_error_18 = valnovio.AxisCloud.R.string.borica_error_18;
        public static final int borica_error_19 = valnovio.AxisCloud.R.string.borica_error_19;
        public static final int borica_error_20 = valnovio.AxisCloud.R.string.borica_error_20;
        public static final int borica_error_21 = valnovio.AxisCloud.R.string.borica_error_21;
        public static final int borica_error_22 = valnovio.AxisCloud.R.string.borica_error_22;
        public static final int borica_error_23 = valnovio.AxisCloud.R.string.borica_error_23;
        public static final int borica_error_24 = valnovio.AxisCloud.R.string.borica_error_24;
        public static final int borica_error_25 = valnovio.AxisCloud.R.string.borica_error_25;
        public static final int borica_error_26 = valnovio.AxisCloud.R.string.borica_error_26;
        public static final int borica_error_27 = valnovio.AxisCloud.R.string.borica_error_27;
        public static final int borica_error_28 = valnovio.AxisCloud.R.string.borica_error_28;
        public static final int borica_error_29 = valnovio.AxisCloud.R.string.borica_error_29;
        public static final int borica_error_30 = valnovio.AxisCloud.R.string.borica_error_30;
        public static final int borica_error_31 = valnovio.AxisCloud.R.string.borica_error_31;
        public static final int borica_error_32 = valnovio.AxisCloud.R.string.borica_error_32;
        public static final int borica_error_33 = valnovio.AxisCloud.R.string.borica_error_33;
        public static final int borica_error_34 = valnovio.AxisCloud.R.string.borica_error_34;
        public static final int borica_error_35 = valnovio.AxisCloud.R.string.borica_error_35;
        public static final int borica_error_36 = valnovio.AxisCloud.R.string.borica_error_36;
        public static final int borica_error_37 = valnovio.AxisCloud.R.string.borica_error_37;
        public static final int borica_error_38 = valnovio.AxisCloud.R.string.borica_error_38;
        public static final int borica_error_39 = valnovio.AxisCloud.R.string.borica_error_39;
        public static final int borica_error_40 = valnovio.AxisCloud.R.string.borica_error_40;
        public static final int borica_error_41 = valnovio.AxisCloud.R.string.borica_error_41;
        public static final int borica_error_42 = valnovio.AxisCloud.R.string.borica_error_42;
        public static final int borica_error_43 = valnovio.AxisCloud.R.string.borica_error_43;
        public static final int borica_error_44 = valnovio.AxisCloud.R.string.borica_error_44;
        public static final int borica_error_45 = valnovio.AxisCloud.R.string.borica_error_45;
        public static final int borica_error_46 = valnovio.AxisCloud.R.string.borica_error_46;
        public static final int borica_error_47 = valnovio.AxisCloud.R.string.borica_error_47;
        public static final int borica_error_48 = valnovio.AxisCloud.R.string.borica_error_48;
        public static final int borica_error_49 = valnovio.AxisCloud.R.string.borica_error_49;
        public static final int borica_error_50 = valnovio.AxisCloud.R.string.borica_error_50;
        public static final int borica_error_51 = valnovio.AxisCloud.R.string.borica_error_51;
        public static final int borica_error_52 = valnovio.AxisCloud.R.string.borica_error_52;
        public static final int borica_error_53 = valnovio.AxisCloud.R.string.borica_error_53;
        public static final int borica_error_54 = valnovio.AxisCloud.R.string.borica_error_54;
        public static final int borica_error_55 = valnovio.AxisCloud.R.string.borica_error_55;
        public static final int borica_error_56 = valnovio.AxisCloud.R.string.borica_error_56;
        public static final int borica_error_57 = valnovio.AxisCloud.R.string.borica_error_57;
        public static final int borica_error_58 = valnovio.AxisCloud.R.string.borica_error_58;
        public static final int borica_error_59 = valnovio.AxisCloud.R.string.borica_error_59;
        public static final int borica_error_60 = valnovio.AxisCloud.R.string.borica_error_60;
        public static final int borica_error_61 = valnovio.AxisCloud.R.string.borica_error_61;
        public static final int borica_error_62 = valnovio.AxisCloud.R.string.borica_error_62;
        public static final int borica_error_63 = valnovio.AxisCloud.R.string.borica_error_63;
        public static final int borica_error_64 = valnovio.AxisCloud.R.string.borica_error_64;
        public static final int borica_error_65 = valnovio.AxisCloud.R.string.borica_error_65;
        public static final int borica_error_66 = valnovio.AxisCloud.R.string.borica_error_66;
        public static final int borica_error_67 = valnovio.AxisCloud.R.string.borica_error_67;
        public static final int borica_error_68 = valnovio.AxisCloud.R.string.borica_error_68;
        public static final int borica_error_69 = valnovio.AxisCloud.R.string.borica_error_69;
        public static final int borica_error_70 = valnovio.AxisCloud.R.string.borica_error_70;
        public static final int borica_error_71 = valnovio.AxisCloud.R.string.borica_error_71;
        public static final int borica_error_72 = valnovio.AxisCloud.R.string.borica_error_72;
        public static final int borica_error_73 = valnovio.AxisCloud.R.string.borica_error_73;
        public static final int borica_error_74 = valnovio.AxisCloud.R.string.borica_error_74;
        public static final int borica_error_75 = valnovio.AxisCloud.R.string.borica_error_75;
        public static final int borica_error_76 = valnovio.AxisCloud.R.string.borica_error_76;
        public static final int borica_error_77 = valnovio.AxisCloud.R.string.borica_error_77;
        public static final int borica_error_78 = valnovio.AxisCloud.R.string.borica_error_78;
        public static final int borica_error_79 = valnovio.AxisCloud.R.string.borica_error_79;
        public static final int borica_error_80 = valnovio.AxisCloud.R.string.borica_error_80;
        public static final int borica_error_81 = valnovio.AxisCloud.R.string.borica_error_81;
        public static final int borica_error_82 = valnovio.AxisCloud.R.string.borica_error_82;
        public static final int borica_error_83 = valnovio.AxisCloud.R.string.borica_error_83;
        public static final int borica_error_84 = valnovio.AxisCloud.R.string.borica_error_84;
        public static final int borica_error_85 = valnovio.AxisCloud.R.string.borica_error_85;
        public static final int borica_error_86 = valnovio.AxisCloud.R.string.borica_error_86;
        public static final int borica_error_87 = valnovio.AxisCloud.R.string.borica_error_87;
        public static final int borica_error_88 = valnovio.AxisCloud.R.string.borica_error_88;
        public static final int borica_error_89 = valnovio.AxisCloud.R.string.borica_error_89;
        public static final int borica_error_90 = valnovio.AxisCloud.R.string.borica_error_90;
        public static final int borica_error_91 = valnovio.AxisCloud.R.string.borica_error_91;
        public static final int borica_error_92 = valnovio.AxisCloud.R.string.borica_error_92;
        public static final int borica_error_93 = valnovio.AxisCloud.R.string.borica_error_93;
        public static final int borica_error_94 = valnovio.AxisCloud.R.string.borica_error_94;
        public static final int borica_error_95 = valnovio.AxisCloud.R.string.borica_error_95;
        public static final int borica_error_96 = valnovio.AxisCloud.R.string.borica_error_96;
        public static final int borica_error_97 = valnovio.AxisCloud.R.string.borica_error_97;
        public static final int borica_error_98 = valnovio.AxisCloud.R.string.borica_error_98;
        public static final int borica_error_99 = valnovio.AxisCloud.R.string.borica_error_99;
        public static final int borica_error_unspecified = valnovio.AxisCloud.R.string.borica_error_unspecified;
        public static final int pinpad_error_01 = valnovio.AxisCloud.R.string.pinpad_error_01;
        public static final int pinpad_error_02 = valnovio.AxisCloud.R.string.pinpad_error_02;
        public static final int pinpad_error_03 = valnovio.AxisCloud.R.string.pinpad_error_03;
        public static final int pinpad_error_04 = valnovio.AxisCloud.R.string.pinpad_error_04;
        public static final int pinpad_error_05 = valnovio.AxisCloud.R.string.pinpad_error_05;
        public static final int pinpad_error_06 = valnovio.AxisCloud.R.string.pinpad_error_06;
        public static final int pinpad_error_07 = valnovio.AxisCloud.R.string.pinpad_error_07;
        public static final int pinpad_error_08 = valnovio.AxisCloud.R.string.pinpad_error_08;
        public static final int pinpad_error_09 = valnovio.AxisCloud.R.string.pinpad_error_09;
        public static final int pinpad_error_10 = valnovio.AxisCloud.R.string.pinpad_error_10;
        public static final int pinpad_error_11 = valnovio.AxisCloud.R.string.pinpad_error_11;
        public static final int pinpad_error_12 = valnovio.AxisCloud.R.string.pinpad_error_12;
        public static final int pinpad_error_13 = valnovio.AxisCloud.R.string.pinpad_error_13;
        public static final int pinpad_error_14 = valnovio.AxisCloud.R.string.pinpad_error_14;
        public static final int pinpad_error_15 = valnovio.AxisCloud.R.string.pinpad_error_15;
        public static final int pinpad_error_16 = valnovio.AxisCloud.R.string.pinpad_error_16;
        public static final int pinpad_error_17 = valnovio.AxisCloud.R.string.pinpad_error_17;
        public static final int pinpad_error_18 = valnovio.AxisCloud.R.string.pinpad_error_18;
        public static final int pinpad_error_19 = valnovio.AxisCloud.R.string.pinpad_error_19;
        public static final int pinpad_error_20 = valnovio.AxisCloud.R.string.pinpad_error_20;
        public static final int pinpad_error_21 = valnovio.AxisCloud.R.string.pinpad_error_21;
        public static final int pinpad_error_22 = valnovio.AxisCloud.R.string.pinpad_error_22;
        public static final int pinpad_error_23 = valnovio.AxisCloud.R.string.pinpad_error_23;
        public static final int pinpad_error_24 = valnovio.AxisCloud.R.string.pinpad_error_24;
        public static final int pinpad_error_25 = valnovio.AxisCloud.R.string.pinpad_error_25;
        public static final int pinpad_error_26 = valnovio.AxisCloud.R.string.pinpad_error_26;
        public static final int pinpad_error_27 = valnovio.AxisCloud.R.string.pinpad_error_27;
        public static final int pinpad_error_28 = valnovio.AxisCloud.R.string.pinpad_error_28;
        public static final int pinpad_error_29 = valnovio.AxisCloud.R.string.pinpad_error_29;
        public static final int pinpad_error_30 = valnovio.AxisCloud.R.string.pinpad_error_30;
        public static final int pinpad_error_31 = valnovio.AxisCloud.R.string.pinpad_error_31;
        public static final int pinpad_error_32 = valnovio.AxisCloud.R.string.pinpad_error_32;
        public static final int pinpad_error_33 = valnovio.AxisCloud.R.string.pinpad_error_33;
        public static final int pinpad_error_34 = valnovio.AxisCloud.R.string.pinpad_error_34;
        public static final int pinpad_error_35 = valnovio.AxisCloud.R.string.pinpad_error_35;
        public static final int pinpad_error_36 = valnovio.AxisCloud.R.string.pinpad_error_36;
        public static final int pinpad_error_37 = valnovio.AxisCloud.R.string.pinpad_error_37;
        public static final int pinpad_error_38 = valnovio.AxisCloud.R.string.pinpad_error_38;
        public static final int pinpad_error_39 = valnovio.AxisCloud.R.string.pinpad_error_39;
        public static final int pinpad_error_40 = valnovio.AxisCloud.R.string.pinpad_error_40;
        public static final int pinpad_error_41 = valnovio.AxisCloud.R.string.pinpad_error_41;
        public static final int pinpad_error_42 = valnovio.AxisCloud.R.string.pinpad_error_42;
        public static final int pinpad_error_43 = valnovio.AxisCloud.R.string.pinpad_error_43;
        public static final int pinpad_error_44 = valnovio.AxisCloud.R.string.pinpad_error_44;
        public static final int pinpad_error_45 = valnovio.AxisCloud.R.string.pinpad_error_45;
        public static final int pinpad_error_46 = valnovio.AxisCloud.R.string.pinpad_error_46;
        public static final int pinpad_error_47 = valnovio.AxisCloud.R.string.pinpad_error_47;
        public static final int pinpad_error_48 = valnovio.AxisCloud.R.string.pinpad_error_48;
        public static final int pinpad_error_49 = valnovio.AxisCloud.R.string.pinpad_error_49;
        public static final int pinpad_error_50 = valnovio.AxisCloud.R.string.pinpad_error_50;
        public static final int pinpad_error_51 = valnovio.AxisCloud.R.string.pinpad_error_51;
        public static final int pinpad_error_52 = valnovio.AxisCloud.R.string.pinpad_error_52;
        public static final int pinpad_error_unspecified = valnovio.AxisCloud.R.string.pinpad_error_unspecified;
        public static final int unrecognized_code = valnovio.AxisCloud.R.string.unrecognized_code;
        public static final int purchase = valnovio.AxisCloud.R.string.purchase;
        public static final int purchase_cashback = valnovio.AxisCloud.R.string.purchase_cashback;
        public static final int purchase_code = valnovio.AxisCloud.R.string.purchase_code;
        public static final int cash_advance = valnovio.AxisCloud.R.string.cash_advance;
        public static final int authorization = valnovio.AxisCloud.R.string.authorization;
        public static final int void_purchase = valnovio.AxisCloud.R.string.void_purchase;
        public static final int void_cash_advance = valnovio.AxisCloud.R.string.void_cash_advance;
        public static final int void_authorization = valnovio.AxisCloud.R.string.void_authorization;
        public static final int end_of_day = valnovio.AxisCloud.R.string.end_of_day;
        public static final int test_connection = valnovio.AxisCloud.R.string.test_connection;
        public static final int tms_upadte = valnovio.AxisCloud.R.string.tms_upadte;
        public static final int unrecognized_transaction = valnovio.AxisCloud.R.string.unrecognized_transaction;
        public static final int bg_pokupka = valnovio.AxisCloud.R.string.bg_pokupka;
        public static final int bg_teglene_v_broi = valnovio.AxisCloud.R.string.bg_teglene_v_broi;
        public static final int bg_avtorizaciq = valnovio.AxisCloud.R.string.bg_avtorizaciq;
        public static final int bg_anulirane_pokupka = valnovio.AxisCloud.R.string.bg_anulirane_pokupka;
        public static final int bg_anulirane_teglene = valnovio.AxisCloud.R.string.bg_anulirane_teglene;
        public static final int bg_anulirane_avtorizaciq = valnovio.AxisCloud.R.string.bg_anulirane_avtorizaciq;
        public static final int bg_terminal = valnovio.AxisCloud.R.string.bg_terminal;
        public static final int bg_suma = valnovio.AxisCloud.R.string.bg_suma;
        public static final int bg_ne_se_iziskva_pin = valnovio.AxisCloud.R.string.bg_ne_se_iziskva_pin;
        public static final int bg_ne_se_iziskva_podpis = valnovio.AxisCloud.R.string.bg_ne_se_iziskva_podpis;
        public static final int bg_podpis_na_kartodarjatel = valnovio.AxisCloud.R.string.bg_podpis_na_kartodarjatel;
        public static final int bg_podpis_na_targovetsa = valnovio.AxisCloud.R.string.bg_podpis_na_targovetsa;
        public static final int title_processing_transaction = valnovio.AxisCloud.R.string.title_processing_transaction;
        public static final int body_payment_card_information = valnovio.AxisCloud.R.string.body_payment_card_information;
        public static final int title_receipt = valnovio.AxisCloud.R.string.title_receipt;
        public static final int title_transaction_complete = valnovio.AxisCloud.R.string.title_transaction_complete;
        public static final int transaction_declined = valnovio.AxisCloud.R.string.transaction_declined;
        public static final int transaction_error = valnovio.AxisCloud.R.string.transaction_error;
        public static final int msg_invalid_amount_value = valnovio.AxisCloud.R.string.msg_invalid_amount_value;
        public static final int pinpad_info_not_available = valnovio.AxisCloud.R.string.pinpad_info_not_available;
        public static final int pinpad_status_on = valnovio.AxisCloud.R.string.pinpad_status_on;
        public static final int pinpad_status_off = valnovio.AxisCloud.R.string.pinpad_status_off;
        public static final int pinpad_title_payments = valnovio.AxisCloud.R.string.pinpad_title_payments;
        public static final int pinpad_title_info = valnovio.AxisCloud.R.string.pinpad_title_info;
        public static final int pinpad_title_settings = valnovio.AxisCloud.R.string.pinpad_title_settings;
        public static final int pinpad_status = valnovio.AxisCloud.R.string.pinpad_status;
        public static final int pinpad_serial_number = valnovio.AxisCloud.R.string.pinpad_serial_number;
        public static final int pinpad_cpu_serial_number = valnovio.AxisCloud.R.string.pinpad_cpu_serial_number;
        public static final int pinpad_capabilities = valnovio.AxisCloud.R.string.pinpad_capabilities;
        public static final int pinpad_firmware_name = valnovio.AxisCloud.R.string.pinpad_firmware_name;
        public static final int pinpad_firmware_version = valnovio.AxisCloud.R.string.pinpad_firmware_version;
        public static final int pinpad_application_name = valnovio.AxisCloud.R.string.pinpad_application_name;
        public static final int pinpad_application_version = valnovio.AxisCloud.R.string.pinpad_application_version;
        public static final int pinpad_firmware_keys_version = valnovio.AxisCloud.R.string.pinpad_firmware_keys_version;
        public static final int pinpad_application_keys_version = valnovio.AxisCloud.R.string.pinpad_application_keys_version;
        public static final int pinpad_loader_keys_version = valnovio.AxisCloud.R.string.pinpad_loader_keys_version;
        public static final int pinpad_currency_code = valnovio.AxisCloud.R.string.pinpad_currency_code;
    }

    public static final class style {
        public static final int PinpadTheme = valnovio.AxisCloud.R.style.PinpadTheme;
    }

    public static final class xml {
        public static final int pinpad_info = valnovio.AxisCloud.R.xml.pinpad_info;
        public static final int pinpad_settings = valnovio.AxisCloud.R.xml.pinpad_settings;
    }
}
