/*
 * Dialog action with priority, sub-priority and optional telemetry, as held in the dialog queue.
 */
package com.zenreno.smart.refactor.ui.dialog

data class PriorityDialogAction(
    val dialogAction: StringKeyProperty, // 对话框的动作
    val priority: Int, // 任务的优先级
    val subPriority: Int, // 任务的子优先级
    val telemetryPayload: DialogTelemetryPayload? = null
)
