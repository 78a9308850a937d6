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

        return XmlUtils.parseString(data, parser).getData();
    }

    @Override
    public void dispatch(ActionBlock action, Conversation.PurchaseCallback callback) {

        if (action == null) {
            return;
        }

        action.execute(provider, callback);

        Long acknowledgeUntil = action.getAcknowledgeUntil();
        if (acknowledgeUntil != null) {
            provider.getPoller().saveAcknowledgment(acknowledgeUntil);
        }
    }
}
