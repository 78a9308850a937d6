/*
 * Holds an ordered list of purchased items parsed from an itemPurchaseHistory document.
 * PurchaseHistoryParser checks the document start and the root tag, then passes each purchasedItem
 * child to PurchasedItemParser and skips any other tag. The result wraps the collected list, which
 * empty() also creates for a history with no purchases.
 */
package unnamed;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PurchaseHistory implements Serializable {
  private ArrayList<PurchasedItem> purchases;

  protected PurchaseHistory(ArrayList<PurchasedItem> purchases) {
    this.purchases = purchases;
  }

  public static PurchaseHistory empty() {
    return new PurchaseHistory(new ArrayList<PurchasedItem>());
  }

  /**
   * Returns the internal list itself, so any change a caller makes to it changes this history.
   */
  public List<PurchasedItem> getPurchases() {
    return purchases;
  }

  @Override
  public boolean equals(Object o) {
    PurchaseHistory other = (PurchaseHistory) o;
    if (other.purchases.size() != purchases.size()) {
      return false;
    }
    for (int i = purchases.size() - 1; i >= 0; i--) {
      if (!purchases.get(i).getItem().getSku()
        .equals(other.purchases.get(i).getItem().getSku())) {
        return false;
      }
    }
    return true;
  }

  public static final class PurchaseHistoryParser extends AbstractDataParser {
    private final PurchasedItem.PurchasedItemParser itemParser
      = new PurchasedItem.PurchasedItemParser();

    public PurchaseHistoryParser() {
      super(PurchaseHistory.class);
    }

    /**
     * Items are added in document order. Parsing stops at the closing itemPurchaseHistory tag or
     * at the end of the document.
     */
    private PurchaseHistory parseHistory(XmlPullParser parser) throws IOException, XmlPullParserException, ParseException {
      XmlUtils.beginDocument(parser);
      XmlUtils.requireTag(parser, "itemPurchaseHistory");
      ArrayList<PurchasedItem> purchases = new ArrayList<PurchasedItem>();
      boolean endTagReached = false;
      while (!endTagReached && parser.next() != XmlPullParser.END_DOCUMENT) {
        switch (parser.getEventType()) {
          case XmlPullParser.START_TAG: {
            String tagName = parser.getName();
            if ("purchasedItem".equals(tagName)) {
              purchases.add((PurchasedItem) itemParser.parse(parser));
            } else {
              skipTag(parser, tagName);
            }
            break;
          }
          case XmlPullParser.END_TAG: {
            if ("itemPurchaseHistory".equals(parser.getName())) {
              endTagReached = true;
            }
            break;
          }
        }
      }
      return new PurchaseHistory(purchases);
    }

    @Override
    protected Object parseBody(XmlPullParser parser) throws IOException, XmlPullParserException, ParseException {
      return parseHistory(parser);
    }
  }
}
