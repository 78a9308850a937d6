package unnamed;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.xmlpull.v1.XmlSerializer;

/**
 * Represents a purchase request, basically a collection of SKU-quantity pairs.
 *
 */
public final class PurchaseRequest implements XmlWritable {

	/**
	 * LinkedHashMap keeps the first-added order of SKUs in the XML.
	 */
	private final Map<String, PurchaseLineItem> items = new LinkedHashMap<String, PurchaseLineItem>();

	/**
	 * Creates an empty purchase request.
	 */
	public PurchaseRequest() {
		super();
	}
	/**
	 * Adds an item purchase.
	 * If the item isn't yet part of the cart a copy of it is added, otherwise the
	 * item's quantity is incremented by the quantity of the item purchase.
	 * @param item The item to add.
	 * @return This purchase request, i.e. this object.
	 */
	public PurchaseRequest addItem(PurchaseLineItem item) {
		if (item == null) {
			throw (new IllegalArgumentException("Item purchase can't be null."));
		}
		// Keyed by SKU, so duplicate SKUs are merged into one line.
		PurchaseLineItem existing = items.get(item.getSku());
		if (existing != null) {
			// The stored copy changes; the caller's item stays unmodified.
			existing.addQuantity(item.getQuantity());
		} else {
			// A copy is stored so later changes by the caller do not affect the cart.
			items.put(item.getSku(), new PurchaseLineItem(item));
		}
		return (this);
	}

	@Override
	public void writeXml(XmlSerializer serializer) throws IOException {
		serializer.startTag(null, "itemPurchaseCart");
		for (PurchaseLineItem item : items.values()) {
			item.writeXml(serializer);
		}
		serializer.endTag(null, "itemPurchaseCart");
	}

	/**
	 * Determines if the cart is empty.
	 * @return <code>true</code> if the cart is empty.
	 */
	public boolean isEmpty() {
		return (items.isEmpty());
	}
}
