/*
 * Describes a product's id, name, type, description, permissions and restrictions. The constructor
 * checks that each is present. ProductDefinitionParser reads a productDefinition element: it maps
 * the type word to a code 1 to 4 and sends the restrictions element to parseRestrictions. That
 * method passes each restriction child to Restriction.RestrictionParser and keeps only the
 * non-null results.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ProductDefinition {
    private Long id;
    private String name;
    /**
     * Type code as listed in the constructor; values outside 1 to 4 are rejected.
     */
    private int type;
    private String description;
    private Integer permissions;
    private List<Restriction> restrictions;

    /**
     * Checks run in the order written after all fields are set. A definition missing both type and
     * id reports the type error.
     */
    public ProductDefinition(Long id, String name, int type, String description, List<Restriction> restrictions, Integer permissions) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.description = description;
        this.permissions = permissions;
        this.restrictions = restrictions;

        // 1 = fixed, 2 = managed, 3 = perpetual, 4 = trial
        if (this.type <= 0 || this.type > 4) {
            throw new IllegalArgumentException("Product definition type must be one of fixed, managed, perpetual or trial, got '" + this.type + "'");
        }

        if (this.id == null) {
            throw new IllegalArgumentException("ID can't be null");
        }


        // Empty strings are rejected as well as null, so an empty name element fails even though
        // nextText returned normally.
        if (this.name == null || this.name.length() <= 0) {
            throw new IllegalArgumentException("Name can't be null or empty");
        }

        if (this.description == null || this.description.length() <= 0) {
            throw new IllegalArgumentException("Description can't be null or empty");
        }


        if (this.permissions == null) {
            throw new IllegalArgumentException("Permissions can't be null");
        }

        if (this.restrictions == null) {
            throw new IllegalArgumentException("Restrictions can't be null");
        }
    }

    public Long getId() {
        return id;
    }

    public boolean hasPermission(int permission) {
        return (permissions & 1) != 0;
    }

    public int getType() {
        return type;
    }

    public List<Restriction> getRestrictions() {
        return restrictions;
    }

    public static final class ProductDefinitionParser extends AbstractDataParser {
        public ProductDefinitionParser() {
            super(ProductDefinition.class);
        }

        private ProductDefinition parseProductDefinition(XmlPullParser parser) throws IOException, XmlPullParserException, ParseException {
            boolean done = false;
            Long id = null;
            String name = null;
            String description = null;
            // -1 marks a missing type, which the constructor then rejects.
            int type = -1;
            Integer permissions = null;
            // Starts as an empty list, so a definition without a restrictions element still passes
            // the constructor's null check.
            List<Restriction> restrictions = new ArrayList<Restriction>();

            // Throws XmlPullParserException unless the parser is on a productDefinition start tag.
            parser.require(XmlPullParser.START_TAG, null, "productDefinition");

            while (!done && parser.next() != XmlPullParser.END_DOCUMENT) {
                switch (parser.getEventType()) {
                    case XmlPullParser.START_TAG:
                        final String name2 = parser.getName();

                        if ("id".equals(name2)) {
                            id = XmlUtils.parseLong(parser.nextText(), "Id");
                        } else if ("name".equals(name2)) {
                            name = parser.nextText();
                        } else if ("type".equals(name2)) {
                            final String typeString = parser.nextText();

                            // Matching ignores case. An unknown word throws
                            // IllegalArgumentException immediately, before the remaining children
                            // are read.
                            if ("fixed".equalsIgnoreCase(typeString)) {
                                type = 1;
                            } else if ("managed".equalsIgnoreCase(typeString)) {
                                type = 2;
                            } else if ("perpetual".equalsIgnoreCase(typeString)) {
                                type = 3;
                            } else if ("trial".equalsIgnoreCase(typeString)) {
                                type = 4;
                            } else {
                                throw new IllegalArgumentException("Product definition type must be one of fixed, managed, perpetual or trial, got '" + typeString + "'");
                            }
                        } else if ("description".equals(name2)) {
                            description = parser.nextText();
                        } else if ("permissions".equals(name2)) {
                            permissions = XmlUtils.parseInteger(parser.nextText(), "Permissions");
                        } else if ("restrictions".equals(name2)) {
                            // Replaces the default empty list; the parser is left on the
                            // restrictions end tag, which the END_TAG case below ignores.
                            restrictions = parseRestrictions(parser);
                        } else {
                            skipTag(parser, name2);
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        done = "productDefinition".equals(parser.getName());
                        break;
                }
            }

            return new ProductDefinition(id, name, type, description, restrictions, permissions);
        }

        /**
         * Called while the parser is on the restrictions start tag; it does not check this and
         * simply reads forward. It collects restriction children until the closing restrictions
         * tag or document end. For example, two restrictions of which one has an unknown type give
         * a one-element list.
         */
        private List<Restriction> parseRestrictions(XmlPullParser parser) throws IOException, XmlPullParserException, ParseException {
            List<Restriction> restrictions = new ArrayList<Restriction>();
            Restriction.RestrictionParser restrictionParser = new Restriction.RestrictionParser();
            boolean done = false;

            while (!done && parser.next() != XmlPullParser.END_DOCUMENT) {
                switch (parser.getEventType()) {
                    case XmlPullParser.START_TAG:
                        final String name = parser.getName();

                        if ("restriction".equals(name)) {
                            final Restriction restriction = (Restriction) restrictionParser.parse(parser);

                            // RestrictionParser returns null for restriction types it does not
                            // recognise; these are dropped rather than added.
                            if (restriction != null) {
                                restrictions.add(restriction);
                            }
                        } else {
                            skipTag(parser, name);
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        // Restriction elements are fully consumed by RestrictionParser, so the
                        // first end tag named restrictions here is this element's own.
                        done = "restrictions".equals(parser.getName());
                        break;
                }
            }
            return restrictions;
        }

        @Override
        protected Object parseBody(XmlPullParser parser) throws IOException, XmlPullParserException, ParseException {
            return parseProductDefinition(parser);
        }
    }
}
