/*
 * Finishes a conversation successfully once an action block ends with no html shown and no next
 * step. Otherwise the conversation keeps waiting on the page or the next response.
 */
package unnamed;

final class NoNextStepCallback implements ConversationSession.CompletionCallback {

    private ConversationSession owner;
    private String html;

    NoNextStepCallback(ConversationSession owner, String html) {
        this.owner = owner;
        this.html = html;
    }

    public void onComplete(boolean hasNextStep) {
        if (html == null && !hasNextStep) {
            owner.finish(null);
        }
    }
}
