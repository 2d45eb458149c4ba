/*
 * Empty class with no fields; only its type carries meaning.
 */
package com.belvito.christianiataxidriver.ui.messages

class MarkMessagesAsReadEventBus
