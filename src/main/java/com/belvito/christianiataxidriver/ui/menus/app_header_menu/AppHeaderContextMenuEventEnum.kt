package com.belvito.christianiataxidriver.ui.menus.app_header_menu

enum class AppHeaderContextMenuEventEnum //it determines which type of message will be sent by eventbus
{
    // The values pair up: break start and end, menu show and hide.
    DRIVER_ON_BREAK,
    DRIVER_BACK_FROM_ON_BREAK,
    SHOW_MENU,
    HIDE_MENU
}
