/*
 * Maps a visibility transition plus animation flags to one animation action, with no side effects.
 */
package lt.telnolor.tasker.client.ui.main.task_list

/**
 * Pure logic: decides animation action based on previous and current visibility states.
 */
fun resolve(
    oldVisible: Boolean,
    newVisible: Boolean,
    isAnimating: Boolean,
    isInitialized: Boolean,
    isHidden: Boolean,
): AnimationAction = when {
    oldVisible && newVisible && isAnimating -> AnimationAction.NO_ACTION
    // Staying visible while idle fades out unless hidden, so (true, true, false, any, false) gives
    // ANIMATE_ALPHA_OUT. Becoming visible uses the same hidden check whatever the animation state.
    oldVisible && newVisible && !isAnimating && !isHidden -> AnimationAction.ANIMATE_ALPHA_OUT
    oldVisible && newVisible && !isAnimating && isHidden -> AnimationAction.NO_ACTION
    oldVisible && !newVisible && !isAnimating -> AnimationAction.NO_ACTION
    // The only fade-in is turning invisible mid-animation before initialization.
    oldVisible && !newVisible && isAnimating && !isInitialized -> AnimationAction.ANIMATE_ALPHA_IN
    oldVisible && !newVisible && isAnimating && isInitialized -> AnimationAction.NO_ACTION
    !oldVisible && newVisible && !isHidden -> AnimationAction.ANIMATE_ALPHA_OUT
    !oldVisible && newVisible && isHidden -> AnimationAction.NO_ACTION
    !oldVisible && !newVisible -> AnimationAction.NO_ACTION
    else -> AnimationAction.NO_ACTION
}
