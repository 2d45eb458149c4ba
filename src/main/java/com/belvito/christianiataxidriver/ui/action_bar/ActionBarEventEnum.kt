/*
 * Action bar events sent over EventBus; this controller posts only MENU_CLICKED.
 */
package com.belvito.christianiataxidriver.ui.action_bar

enum class ActionBarEventEnum {
    LOGO_CLICKED,
    MENU_CLICKED,
    COMPOSE_MESSAGE,
}
