/*
 * Turns server response strings into LML data and runs action blocks against the component
 * provider. After a block runs, it records in the poller how far messages count as acknowledged.
 */
package unnamed;

public class ActionRunner implements ServiceDispatcher {

    private static final String CLASS_NAME = ActionRunner.class.getName();

    private ComponentProvider provider;

    public ActionRunner(ComponentProvider provider) {
        this.provider = provider;
    }

    @Override
    public LmlData resolve(String data) throws ParseException {

        GenericResponse.GenericResponseParser parser = new GenericResponse.GenericResponseParser(new LmlData.LmlDataParser());

        GenericResponse<LmlData> response = (GenericResponse<LmlData>) XmlUtils.parseString(data, parser);
        // A response without a data part is treated as a parse failure rather than returning null.
        if (response.getData() == null) {
            throw new ParseException("Expected LML data");
        }
        return response.getData();
    }

    @Override
    public void dispatch(ActionBlock action, Conversation.ConversationDelegate callback) {

        if (action == null) {
            return;
        }

        action.execute(provider, callback);

        Long acknowledgeUntil = action.getAcknowledgeUntil();
        // The acknowledgement is recorded only after every action ran without throwing. A null
        // block or a null attribute leaves the poller untouched.
        if (acknowledgeUntil != null) {
            provider.getPoller().setAcknowledgedUntil(acknowledgeUntil);
        }
    }
}
