package unnamed;

/**
 * An interface that describes a service dispatcher that can either resolves a given flow ID to LML data or it can handle an action block.
 *
 */
public interface ServiceDispatcher {

    /**
     * Resolve the given flow ID.
     *
     * @param flowId the flow ID to resolve
     * @return a LML data instance
     * @throws ParseException if a parsing exception occurred
     */
    public LmlData resolve(final String flowId) throws ParseException;

    /**
     * Dispatch the given action block on the service.
     *
     * @param actionBlock         the action block to dispatch
     * @param conversationDelegate the conversation delegate that runs the action block
     */
    public void dispatch(final ActionBlock actionBlock, final Conversation.ConversationDelegate conversationDelegate);
}
