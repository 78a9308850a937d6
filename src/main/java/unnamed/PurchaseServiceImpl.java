/*
 * Keeps the purchase history cached in memory and persisted in secure storage under
 * "item.history", and raises a license updated event when the history changes. Purchases and
 * catalog fetches are forwarded to the server components. setHistory and clearHistory both write
 * storage, invalidate the preferences and end in notifyIfChanged, which compares the current
 * history against the last snapshot it saw.
 */
package unnamed;

import com.dorbetra.lme.cl.android.v2.LicenseManager;
import com.dorbetra.lme.cl.android.v2.events.LicenseUpdatedEvent;

/**
 * The default implementation of the purchasing service.
 * 
 *
 */
public class PurchaseServiceImpl implements PurchaseService {
	private static final String logTag = PurchaseServiceImpl.class.getName();
	/**
	 * Static, so history reads and writes are serialized across all instances, not only within
	 * one.
	 */
	private static final Object lock = new Object();

	private PurchaseHistory history;
	/**
	 * Snapshot taken by the last notifyIfChanged call; it is null until the first call, so the
	 * first call always raises the event.
	 */
	private PurchaseHistory previousHistory;
	private final ResultDispatcher<CatalogResponse> dispatcher = new ResultDispatcher<CatalogResponse>();
	private SecureStorage storage;
	private ComponentProvider components;

	public PurchaseServiceImpl(ComponentProvider components) {
		this.components = components;
		this.storage = components.getDatabase();
	}


    /**
     * Raises the license updated event if the new purchase history differs from the old.
     */
	private void notifyIfChanged() {
		PurchaseHistory oldHistory = this.previousHistory;
		// After clearHistory sets history to null, this reloads from storage and falls back to the
		// empty history when nothing is stored.
		this.history = this.getHistory();
		this.previousHistory = this.history;
		if (oldHistory == null || !this.history.equals(oldHistory)) {
			LicenseManager.raiseEvent(new LicenseUpdatedEvent(true));
		}
	}

	@Override
	public PurchaseHistory getHistory() {
		synchronized (lock) {
				if (history != null) {
					return (history);
				} else {
					// Loaded once and cached; later calls return the cached object until
					// setHistory or clearHistory replaces it.
					history = storage.getObject("item.history", PurchaseHistory.class);
					if (history == null) {
						history = PurchaseHistory.empty();
					}
					return (history);
				}
		}
	}

	@Override
	public void purchase(LicenseManager manager, PurchaseRequest request) {
		if (request == null) {
			throw (new IllegalArgumentException("Cart can't be null."));
		}
		if (request.isEmpty()) {
			throw (new IllegalArgumentException("Cart can't be empty."));
		}
		components.getLocator().purchaseItem(manager, request);
	}

	@Override
	public void setHistory(PurchaseHistory newHistory) {
			synchronized (lock) {
					// Assigned before notifyIfChanged so that its getHistory call returns this
					// object without reading storage.
					this.history = newHistory;
					storage.putObject("item.history", newHistory, true);
					components.getPreferences().invalidate();
					this.notifyIfChanged();
			}
	}

	@Override
	public void fetchCatalog(ResultCallback<CatalogResponse> callback) {
		// A server request is sent only when addListener returns true; otherwise the callback is
		// only registered with the dispatcher.
		if (this.dispatcher.addListener(callback)) {
			final PurchaseServiceImpl self = this;
			ResponseCallback serverCallback = new ResponseCallback() {

				@Override
				public void onError(Exception e) {
					self.dispatcher.notifyFailure(e);
				}

				@Override
				public boolean onResponse(ServerResponse response) {
					try {
						GenericResponse.GenericResponseParser parser = new GenericResponse.GenericResponseParser<CatalogResponse>(new CatalogResponse.CatalogResponseParser());
						GenericResponse<CatalogResponse> responseObject = (GenericResponse<CatalogResponse>)
								XmlUtils.parseString(response.getContent(), parser);
						self.dispatcher.notifySuccess(responseObject.getData());
						// True marks the response as handled; a ParseException returns false
						// instead, and no listener is notified.
						return (true);
					} catch (ParseException e) {
						// not a catalog response
						return (false);
					}
				}
			};
            ServerApi api = components.getNotifier();
            String serviceUrl = api.encodeValue("cl/rs/itemPurchase/catalog");

			XmlEntity entity = new XmlEntity(new UnreadMessagesRequest(components.getDispatcher().getClientContext()));
			api.sendXmlBody(serviceUrl, entity, serverCallback, true);
		}
	}
	
	@Override
	public void clearHistory() {
		this.history = null;
		storage.remove("item.history");
		components.getPreferences().invalidate();
		this.notifyIfChanged();
	}

}
