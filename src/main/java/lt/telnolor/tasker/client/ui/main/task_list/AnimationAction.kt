/*
 * Outcomes the visibility resolver picks between for alpha animation.
 */
package lt.telnolor.tasker.client.ui.main.task_list

enum class AnimationAction {
    NO_ACTION, ANIMATE_ALPHA_IN, ANIMATE_ALPHA_OUT
}
