package feedback;

/**
 * The feedback target of FeedbackSendListener's kind 1, which no constructor sets.
 */
public class FeedbackDraft {
}
