package unnamed;

import java.io.IOException;
import java.util.Date;

import org.xmlpull.v1.XmlSerializer;

/**
 * Represents an item purchase request in the purchase cart, e.g. "BA2001" with quantity 2.
 *
 */
public final class PurchaseLineItem implements XmlWritable {

	private String sku;
	private int quantity;
	private Date purchaseDate;

	/**
	 * Clones the given line item.
	 * @param item The item to copy.
	 */
	protected PurchaseLineItem(PurchaseLineItem item) {
		// Copies the fields directly; the date is shared, not duplicated.
		this(item.sku, item.quantity, item.purchaseDate);
	}
	
	/**
	 * Creates a new item purchase with quantity 1.
	 * @param sku the SKU of the item to purchase.
	 * @param quantity not used; the quantity is always 1.
	 */
	public PurchaseLineItem(String sku, int quantity) {
		// The quantity argument is ignored, so every new item starts at 1.
		this(sku, 1, null);
	}
	
	/**
	 * Creates a new purchase line item.
	 * @param sku The SKU of the item to purchase.
	 * @param quantity The quantity of the item to purchase.
	 * @param purchaseDate The purchase date, or null.
	 */
	private PurchaseLineItem(String sku, int quantity, Date purchaseDate) {
		super();
		this.sku = sku;
		this.quantity = quantity;
		this.purchaseDate = purchaseDate;
		// Validation in the constructor means no invalid item is ever created.
		this.validate();
	}
	
	/**
	 * Performs basic validation.
	 */
	private void validate() {
		// An empty SKU is rejected as well as null.
		if (sku == null || sku.length() <= 0) {
			throw (new IllegalArgumentException("Item SKU can't be null or empty."));
		}
		if (quantity <= 0) {
			throw (new IllegalArgumentException("Quantity must be greater than or equal to 1."));
		}
	}
	
	/**
	 * Gets the quantity for this purchase line item.
	 * @return The quantity.
	 */
	public int getQuantity() {
		return (quantity);
	}
	
	/**
	 * Adds quantity to the quantity of this purchase request.
	 * @param quantity The quantity to add.
	 * @return this purchase line item, i.e. this object.
	 */
	public PurchaseLineItem addQuantity(int quantity) {
		// Negative additions are allowed as long as the total stays at 1 or more; the validation
		// failure comes after the field has already changed.
		this.quantity += quantity;
		this.validate();
		return (this);
	}
	
	@Override
	public void writeXml(XmlSerializer serializer) throws IOException {
		serializer.startTag(null, "purchase");
		serializer.attribute(null, "sku", sku);
		serializer.attribute(null, "quantity", Integer.toString(quantity));
		// The attribute is left out when no date is set.
		if (purchaseDate != null) {
			serializer.attribute(null, "purchaseDate", XmlUtils.formatDate(purchaseDate));
		}
		serializer.endTag(null, "purchase");
	}

	/**
	 * Gets the SKU for the item.
	 * @return the SKU for the item.
	 */
	public String getSku() {
		return sku;
	}
}
