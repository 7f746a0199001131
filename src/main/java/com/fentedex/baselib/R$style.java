/*
 * Integer IDs of styles, passed where a style or theme is expected, such as a Dialog's theme
 * argument, setTheme, or a view constructor's defStyleRes.
 */
package com.fentedex.baselib;

public final class R$style {
    public static final int NormalDialog = 2132017469;
    public static final int PermissionReminderStyle = 2132017470;
    public static final int SwitchStyle = 2132017603;
    public static final int TransparentDialog = 2132017947;
    public static final int WebProtocolTextAlignment = 2132017948;
    public static final int Widget_AiKeyboardSpeaker_AppWidget_Container = 2132017950;
    public static final int Widget_AiKeyboardSpeaker_AppWidget_InnerView = 2132017951;

    private R$style() {
    }
}
