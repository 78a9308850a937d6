/*
 * Holds a product's description, price, name, SKU and type, as read from a product XML element.
 * ProductParser reads the child elements of one element named "product" by their tag names, skips
 * any unknown child tag, and builds a Product with whatever fields were present. Fields with no
 * matching child stay null, and the type stays UNDEFINED.
 */
package unnamed;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Product {
  private String description;
  private String formattedPrice;
  private String name;
  private String sku;
  private ProductType type;

  public Product(String description, String formattedPrice, String name, String sku, ProductType type) {
    this.description = description;
    this.formattedPrice = formattedPrice;
    this.name = name;
    this.sku = sku;
    this.type = type;
  }

  public String getDescription() {
    return description;
  }

  /**
   * The formatted price is the only field that can change after construction.
   */
  public void setFormattedPrice(String price) {
    this.formattedPrice = price;
  }

  public String getFormattedPrice() {
    return formattedPrice;
  }

  public String getName() {
    return name;
  }

  public String getSku() {
    return sku;
  }

  public ProductType getType() {
    return type;
  }

  public static final class ProductParser extends AbstractDataParser {
    public ProductParser() {
      super(Product.class);
    }

    /**
     * The parser must be positioned on the product start tag. Reading stops at the matching end
     * tag or at the end of the document, whichever comes first.
     */
    private Product parseProduct(XmlPullParser parser) throws IOException, XmlPullParserException, ParseException {
      parser.require(XmlPullParser.START_TAG, null, "product");

      String description = null;
      String formattedPrice = null;
      String name = null;
      String sku = null;
      ProductType type = ProductType.UNDEFINED;
      boolean endTagReached = false;
      while (!endTagReached && parser.next() != XmlPullParser.END_DOCUMENT) {
        switch (parser.getEventType()) {
          case XmlPullParser.START_TAG: {
            String tagName = parser.getName();
            if ("description".equals(tagName)) {
              description = parser.nextText();
            } else if ("formattedPrice".equals(tagName)) {
              formattedPrice = parser.nextText();
            } else if ("name".equals(tagName)) {
              name = parser.nextText();
            } else if ("sku".equals(tagName)) {
              sku = parser.nextText();
            } else if ("type".equals(tagName)) {
              try {
                // Enum.valueOf needs the exact constant name, so text such as "trial" instead of
                // "TRIAL" throws. The type then stays UNDEFINED, and fetchProducts drops such
                // products.
                type = ProductType.valueOf(parser.nextText());
              } catch (IllegalArgumentException e) {
                // Unknown type
              }
            } else {
              skipTag(parser, tagName);
            }
            break;
          }
          case XmlPullParser.END_TAG: {
            if ("product".equals(parser.getName())) {
              endTagReached = true;
            }
            break;
          }
        }
      }
      return new Product(description, formattedPrice, name, sku, type);
    }

    @Override
    protected Object parseBody(XmlPullParser parser) throws IOException, XmlPullParserException, ParseException {
      return parseProduct(parser);
    }

  }
}
