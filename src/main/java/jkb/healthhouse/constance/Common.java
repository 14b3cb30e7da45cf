package jkb.healthhouse.constance;

/**
 * Shared argument keys and numeric codes. RECORD_ID_KEY carries the long record id that
 * BodyCompositionFragment reads from its arguments. TYPE_FIRST is the device type that selects its
 * T8 sections, TYPE_SECOND the one that selects its E3 sections.
 */
public final class Common {
    public static final String APPLICATION_KEY = "APPLICATION";

    public static final String RECORD_ID_KEY = "RECORDID";

    public static final String ID_KEY = "ID";

    public static final String POSITION_KEY = "POSITION";

    public static final String IS_RIGHT_KEY = "IS_RIGHT";

    public static final int TYPE_FIRST = 1;

    public static final int TYPE_NONE = -1;

    public static final int LEVEL_FIVE = 5;

    public static final int TYPE_SECOND = 2;

    public static final int LEVEL_FOUR = 4;

    public static final int LEVEL_SEVEN = 7;

    public static final int LEVEL_TWO = 2;

    public static final int LEVEL_THREE = 3;

    public static final int LEVEL_SIX = 6;

    public static final String FROM_WHERE_KEY = "fromWhere";

    public static final String MACHINE_KEY = "MACHINE";

    public static final String FAMILY_LIST_BEAN_NAME = "FamilyListResponse.ListBean";

    public static final String DEVICE_REPORT_RID_KEY = "chinaDeviceReportRid";

    public static final String KOTEN_KEY = "KOTEN";

    public static final String ACCOUNT_ID_KEY = "ACCOUNTID";
}
