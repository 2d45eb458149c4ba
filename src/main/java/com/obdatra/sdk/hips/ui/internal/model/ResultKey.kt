package com.obdatra.sdk.hips.ui.internal.model

import java.io.Serializable

/**
 * Перечисление возможных результатов обработки
 */
sealed class ResultKey : Serializable {
    /**
     * Успешное завершение
     */
    object Ok : ResultKey()

    /**
     * Отмена
     */
    object Cancel : ResultKey()

    /**
     * Повторная обработка
     */
    object Reload : ResultKey()

    /**
     * Данные по процессу активации
     */
    data class ActivationComplete(val token: String) : ResultKey()

    /**
     * Результат обновления параметров
     */
    data class ParamsUpdateComplete(val isSuccessful: Boolean) : ResultKey()
}
