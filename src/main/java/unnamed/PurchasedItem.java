/*
 * Records one purchased catalog item with its quantity and purchase date. PurchasedItemParser
 * reads the date and quantity from attributes of a purchasedItem element, and the item from a
 * nested item element. The constructor rejects incomplete or invalid input, so any parsed
 * PurchasedItem has an item, a date and a positive quantity.
 */
package unnamed;

import java.io.IOException;
import java.io.Serializable;
import java.util.Date;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PurchasedItem implements Serializable {
  private CatalogItemInfo item;
  private Integer quantity;
  private Date purchaseDate;

  /**
   * The fields are assigned before the checks, but any failed check throws, so no instance with a
   * null item or date, or with a quantity below one, is ever returned. A quantity of 0 throws.
   */
  public PurchasedItem(CatalogItemInfo item, Date purchaseDate, Integer quantity) {
    this.item = item;
    this.quantity = quantity;
    this.purchaseDate = purchaseDate;
    if (item == null) {
      throw new IllegalArgumentException("Item cannot be null.");
    } else if (purchaseDate == null) {
      throw new IllegalArgumentException("Purchase date cannot be null.");
    } else if (quantity == null || quantity <= 0) {
      throw new IllegalArgumentException("Quantity must be one or more.");
    }
  }

  public Date getPurchaseDate() {
    return purchaseDate;
  }

  public CatalogItemInfo getItem() {
    return item;
  }

  public static final class PurchasedItemParser extends AbstractDataParser {
    public PurchasedItemParser() {
      super(PurchasedItem.class);
    }

    private PurchasedItem parsePurchasedItem(XmlPullParser parser) throws IOException, XmlPullParserException, ParseException {
      parser.require(XmlPullParser.START_TAG, null, "purchasedItem");

      // Both attributes are read while the parser is still on the start tag, before it moves into
      // the children.
      Date pDate = XmlUtils.parseDate(parser.getAttributeValue(null, "purchaseDate"), "Purchase Date");
      Integer qty = XmlUtils.parseInteger(parser.getAttributeValue(null, "quantity"), "Quantity");

      boolean endTagReached = false;
      CatalogItemInfo item = null;
      while (!endTagReached && parser.next() != XmlPullParser.END_DOCUMENT) {
        switch (parser.getEventType()) {
          case XmlPullParser.START_TAG: {
            String tagName = parser.getName();
            if ("item".equals(tagName)) {
              // When several item children appear, the last one parsed is kept.
              item = (CatalogItemInfo) new CatalogItemInfo.CatalogItemInfoParser().parse(parser);
            } else {
              skipTag(parser, tagName);
            }
            break;
          }
          case XmlPullParser.END_TAG: {
            if ("purchasedItem".equals(parser.getName())) {
              endTagReached = true;
            }
            break;
          }
        }
      }
      // When there is no item child, item is still null and the constructor throws
      // IllegalArgumentException.
      return new PurchasedItem(item, pDate, qty);
    }

    @Override
    protected Object parseBody(XmlPullParser parser) throws IOException, XmlPullParserException, ParseException {
      return parsePurchasedItem(parser);
    }
  }
}
