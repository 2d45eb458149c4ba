/*
 * Show and hide events for the sub menu, its icon and the map icons.
 */
package com.belvito.christianiataxidriver.ui.sub_menu

enum class SubMenuEventEnum {
    SHOW_MENU,
    HIDE_MENU,
    SHOW_MENU_ICON,
    HIDE_MENU_ICON,
    SHOW_MAP_ICONS,
    HIDE_MAP_ICONS
}
