/*
 * Holds a license's state and decides whether it has expired. LicenseParser reads a license
 * element child by child. It maps the status word to a code 1 to 4, parses dates and numbers
 * through XmlUtils, and hands the productDefinition, customer and device elements to their own
 * parsers. The constructor then enforces the required fields. isExpired combines the status, the
 * expiration date and the Policy's grace period.
 */
package unnamed;

import java.io.IOException;
import java.util.Date;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

@SuppressWarnings("unused")
public class License2 {
    private final Long id;
    /**
     * Status code as listed in the constructor; any value outside 1 to 4 is rejected.
     */
    private final int status;
    /**
     * May be null, which isExpired treats as a license that does not expire by date.
     */
    private final Date expirationDate;
    private final ProductDefinition productDefinition;
    private final Customer customer;
    private final Device device;
    private final Date creationDate;
    private final Date lastModificationDate;
    private final String salt;
    private final String serverId;

    /**
     * Validation runs after all fields are assigned, in the order written. A bad status is
     * reported before a null id, even when both are wrong.
     */
    public License2(Long id, int status, Date expirationDate, ProductDefinition productDefinition, Customer customer, Device device, Date creationDate, Date lastModificationDate, boolean hasProductChanges, boolean hasUpgrades, String salt, String serverId, String activationCode, Date activationDate) {
        this.id = id;
        this.status = status;
        this.expirationDate = expirationDate;
        this.productDefinition = productDefinition;
        this.customer = customer;
        this.device = device;
        this.creationDate = creationDate;
        this.lastModificationDate = lastModificationDate;
        this.salt = salt;
        this.serverId = serverId;

        // 1 = active, 2 = inactive, 3 = revoked, 4 = expired
        if (this.status <= 0 || this.status > 4) {
            // For example, status -1, which the parser uses when no status element was read, fails
            // here.
            throw new IllegalArgumentException("License status must be one of active, inactive, revoked or expired, got '" + this.status + "'");
        }

        if (this.id == null) {
            throw new IllegalArgumentException("ID can't be null");
        }

        if (this.productDefinition == null) {
            throw new IllegalArgumentException("Product definition can't be null");
        }

        if (this.customer == null) {
            throw new IllegalArgumentException("Customer can't be null");
        }

        if (this.device == null) {
            throw new IllegalArgumentException("Device can't be null");
        }

        if (this.creationDate == null) {
            throw new IllegalArgumentException("Creation date can't be null");
        }

        if (this.lastModificationDate == null) {
            throw new IllegalArgumentException("Last modification date can't be null");
        }

        if (this.salt == null) {
            throw new IllegalArgumentException("Salt can't be null");
        }
    }

    public Long getId() {
        return id;
    }

    /**
     * Status 4 counts as expired whatever the dates say. For other codes the grace period is added
     * in milliseconds, and Date.after is strict. With expiration 1000 and grace 500, now 1500 is
     * not expired and now 1501 is. Without a grace period, 1001 is already expired.
     */
    public boolean isExpired(Date now, Policy policy) {
        boolean expired;

        if (status == 4) {
            expired = true;
        } else if (expirationDate == null) {
            expired = false;
        } else {
            // policy is only dereferenced on this branch, so a null policy fails only when an
            // expiration date is set and the status is not 4.
            final Long gracePeriod = policy.getGracePeriod();

            expired = (gracePeriod != null)
                    ? now.after(new Date(expirationDate.getTime() + gracePeriod))
                    : now.after(expirationDate);
        }

        return expired;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    public int getStatus() {
        return status;
    }

    public ProductDefinition getProductDefinition() {
        return productDefinition;
    }

    public Device getDevice() {
        return device;
    }

    public Date getLastModificationDate() {
        return lastModificationDate;
    }

    public String getSalt() {
        return salt;
    }

    public String getServerId() {
        return serverId;
    }

    public static final class LicenseParser extends AbstractDataParser {
        public LicenseParser() {
            super(License2.class);
        }

        private License2 parseLicense(XmlPullParser parser) throws IOException, XmlPullParserException, ParseException {
            parser.require(XmlPullParser.START_TAG, null, "license");

            Long id = null;
            // -1 marks a missing status; it is not changed unless a status element is seen, and
            // the constructor then rejects it.
            int status = -1;
            Date expirationDate = null;
            ProductDefinition productDefinition = null;
            Customer customer = null;
            Device device = null;
            Date creationDate = null;
            Date lastModificationDate = null;
            Date activationDate = null;
            boolean hasProductChanges = false;
            boolean hasUpgrades = false;
            String salt = null;
            String serverId = null;
            String activationCode = null;

            boolean done = false;

            while (!done && parser.next() != XmlPullParser.END_DOCUMENT) {
                switch (parser.getEventType()) {
                    case XmlPullParser.START_TAG:
                        final String name = parser.getName();

                        if ("id".equals(name)) {
                            // XmlUtils.parseLong is given a label, apparently for its error
                            // messages.
                            id = XmlUtils.parseLong(parser.nextText(), "ID");
                        } else if ("status".equals(name)) {
                            final String statusString = parser.nextText();

                            // Matching ignores case, so Active and ACTIVE both give 1. Any other
                            // word throws IllegalArgumentException at once, before the rest of the
                            // license is read.
                            if ("active".equalsIgnoreCase(statusString)) {
                                status = 1;
                            } else if ("inactive".equalsIgnoreCase(statusString)) {
                                status = 2;
                            } else if ("revoked".equalsIgnoreCase(statusString)) {
                                status = 3;
                            } else if ("expired".equalsIgnoreCase(statusString)) {
                                status = 4;
                            } else {
                                throw new IllegalArgumentException("License status must be one of active, inactive, revoked or expired, got '" + statusString + "'");
                            }
                        } else if ("creationdate".equals(name)) {
                            creationDate = XmlUtils.parseDate(parser.nextText(), "Creation date");
                        } else if ("expirationdate".equals(name)) {
                            expirationDate = XmlUtils.parseDate(parser.nextText(), "Expiration date");
                        } else if ("productDefinition".equals(name)) {
                            // A new parser is created for each nested element. Each must end on
                            // its own closing tag for this loop to carry on correctly.
                            productDefinition = (ProductDefinition) new ProductDefinition.ProductDefinitionParser().parse(parser);
                        } else if ("customer".equals(name)) {
                            customer = (Customer) new Customer.CustomerParser().parse(parser);
                        } else if ("device".equals(name)) {
                            device = (Device) new Device.DeviceParser().parse(parser);
                        } else if ("lastmodificationdate".equals(name)) {
                            lastModificationDate = XmlUtils.parseDate(parser.nextText(), "Last modification date");
                        } else if ("activationdate".equals(name)) {
                            activationDate = XmlUtils.parseDate(parser.nextText(), "Activation date");
                        } else if ("hasProductChanges".equals(name)) {
                            hasProductChanges = XmlUtils.parseBoolean(parser.nextText());
                        } else if ("hasUpgrades".equals(name)) {
                            hasUpgrades = XmlUtils.parseBoolean(parser.nextText());
                        } else if ("salt".equals(name)) {
                            salt = parser.nextText();
                        } else if ("serverId".equals(name)) {
                            serverId = parser.nextText();
                        } else if ("activationCode".equals(name)) {
                            activationCode = parser.nextText();
                        } else {
                            skipTag(parser, name);
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        // Only the closing license tag ends the loop. Children handled above end
                        // on their own end tags, which do not match.
                        done = "license".equals(parser.getName());
                        break;
                }
            }

            // Missing required parts surface here as IllegalArgumentException from the
            // constructor, not as a ParseException.
            return new License2(id, status, expirationDate, productDefinition, customer, device, creationDate, lastModificationDate, hasProductChanges, hasUpgrades, salt, serverId, activationCode, activationDate);
        }

        @Override
        protected Object parseBody(XmlPullParser parser) throws IOException, XmlPullParserException, ParseException {
            return parseLicense(parser);
        }
    }
}
