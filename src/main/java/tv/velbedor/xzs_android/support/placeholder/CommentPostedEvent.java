package tv.velbedor.xzs_android.support.placeholder;

/**
 * Posted on the event bus once a comment post is answered, so the video screen reloads its
 * comments. It carries no state.
 */
public class CommentPostedEvent {}
