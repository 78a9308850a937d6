/*
 * Decides whether the application is licensed and announces changes through LicenseManager events.
 * startLicenseCheck is guarded by a one-shot flag. It fetches the product list from the server and
 * then does one of two things. If there is no rights object and a trial product exists, it starts
 * a silent trial installation; PurchaseCallback later completes initialization. Otherwise it
 * completes initialization and computes the license right away. createLicense builds a License
 * from the stored rights object, the offline grace period, the license restrictions and the
 * communication failure limits. A self-rescheduling task recomputes the license every 60 seconds
 * and raises an update event only when the result changes.
 */
package unnamed;

import com.dorbetra.lme.cl.android.v2.License;
import com.dorbetra.lme.cl.android.v2.LicenseManager;
import com.dorbetra.lme.cl.android.v2.LicensingException;
import com.dorbetra.lme.cl.android.v2.events.InitializationCompletedEvent;
import com.dorbetra.lme.cl.android.v2.events.InitializationFailedEvent;
import com.dorbetra.lme.cl.android.v2.events.LicenseUpdatedEvent;
import com.dorbetra.lme.cl.android.v2.events.SignedOutEvent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class LicenseChecker implements LicenseProvider, RefreshNotifier.Listener {
  private static final String TAG = LicenseChecker.class.getName();
  private static final String KEY_DIRTY_FLAG = "enforcement.isDirty";
  private static final String KEY_OFFLINE_GRACE_PERIOD = "enforcement.offlineGracePeriod";
  /**
   * fetchProducts sends a network request only when addListener returns true on this shared
   * dispatcher; the dispatcher also delivers each result or failure.
   */
  private ResultDispatcher<ApplicationDefinition> productCache = new ResultDispatcher<>();
  /**
   * startLicenseCheck acquires this flag, and it is released again when initialization completes
   * or fails. While it is held, further checks do nothing.
   */
  OneShotFlag oneShot = new OneShotFlag();
  private List<Product> products = new ArrayList<Product>();
  private ComponentProvider context;
  private SecureStorage storage;
  private ServerApi serverApi;
  private HistoryStore history;
  private RightsObjectStore rightsObjectStore;
  private PurchaseFlow purchaseFlow;
  private TimeSource timeSource;
  private Product trialProduct;
  /**
   * Guards the writes of trialProduct, products and hasNoProducts made on the fetch response path.
   */
  private final Object lock = new Object();
  private ClientContextSource clientSource;
  private boolean hasNoProducts;
  private boolean initialized;
  /**
   * Compared against differences of timeSource.getElapsed() values. A value of zero or less means
   * there is no grace period without a rights object.
   */
  private long offlineGracePeriod;
  private License license;
  /**
   * The last license computed by refreshLicense, kept so that an update event is raised only on
   * change.
   */
  private License previousLicense;
  private ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
  private ScheduledFuture scheduledCheck;

  /**
   * Registering with the preferences notifier lets it call refresh(). The first periodic refresh
   * runs 60 seconds after construction.
   */
  public LicenseChecker(ComponentProvider context) {
    this.context = context;
    this.clientSource = context.getDispatcher();
    this.storage = context.getDatabase();
    this.serverApi = context.getNotifier();
    this.history = context.getPoller();
    this.rightsObjectStore = context.getTracker();
    this.purchaseFlow = context.getLocator();
    this.timeSource = context.getResolver();
    context.getPreferences().register(this);
    scheduleRefresh();
  }

  /**
   * The dirty flag is stored as an empty string, so only its presence matters. A soft sign-out
   * deletes it and clears initialized. A hard sign-out reads it before clearAll and writes it back
   * afterwards, so it survives the wipe.
   */
  private boolean signOut(boolean hardLogout) {
    LicenseManager.raiseEvent(new SignedOutEvent());

    boolean wasDirty = false;

    if (!hardLogout) {
      initialized = false;
      // Delete dirty flag, restore it later if needed
      storage.remove(KEY_DIRTY_FLAG);
    } else {
      wasDirty = storage.contains(KEY_DIRTY_FLAG);
    }
    context.getSender().clearHistory();
    storage.clearAll();
    if (wasDirty) {
      storage.putString(KEY_DIRTY_FLAG, "", false); // We have to restore it
    }
    context.getTracker().clearRightsObject();
    return true;
  }

  private boolean storeGracePeriod(long elapsedMillis) {
    return storage.putObject(KEY_OFFLINE_GRACE_PERIOD, elapsedMillis, true);
  }

  /**
   * Computes every field of the License. The valid flag comes from isLicenseValidLocally and is
   * independent of the granted decision. When the last product fetch returned no products at all,
   * access is granted without any rights checks. Otherwise only a final status of
   * PERMISSION_GRANTED grants access.
   */
  private License createLicense() {
    boolean granted = false;
    boolean valid = isLicenseValidLocally();
    boolean isTrial = false;
    if (hasNoProducts) {
      // Without products, the permission is granted
      isTrial = false;
      granted = true;
    } else {
      LicenseStatus licenseStatus;
      RightsObject ro = rightsObjectStore.getRightsObject();
      // Counts as trial when the rights object, its license or its product definition is missing,
      // or when the product definition's type is 4.
      isTrial = (ro == null || ro.getLicense() == null || ro.getLicense().getProductDefinition() == null)
        || ro.getLicense().getProductDefinition().getType() == 4;
      // Without a rights object, access depends only on the offline grace period.
      if (!rightsObjectStore.hasRightsObject()) {
        long currentTime = currentTime();
        Long total = this.offlineGracePeriod;
        String tag = TAG;
        new StringBuilder("In grace period (total: ").append(total).append(")");
        if (total.compareTo(0L) > 0) {
          // On first use the current time is stored as the start of the grace period. If that
          // store fails, access is denied.
          if (storage.contains(KEY_OFFLINE_GRACE_PERIOD) || storeGracePeriod(currentTime)) {
            Long start = storage.getObject(KEY_OFFLINE_GRACE_PERIOD, Long.class);
            // Starting consumed at the full period means a start value that cannot be read leaves
            // 0 remaining, which denies access.
            long consumed = this.offlineGracePeriod;

            if (start != null) {
              long now = currentTime();
              // A start time later than now, for example after the time source was reset, restarts
              // the period from now, so consumed becomes 0.
              if (start > now) {
                String tag3 = TAG;
                new StringBuilder("Restarting offline grace period (started " + "in the future at ").append(start).append(")");
                if (storeGracePeriod(now)) {
                  start = now;
                }
              }
              consumed = now - start;

            } else {
              // The start of the grace period was not found
              String tag2 = TAG;
            }

            // Example: total 600000, start 100000, now 400000 gives consumed 300000 and remaining
            // 300000, so access is granted. Once now reaches 700000, remaining is 0 and access is
            // denied.
            Long remaining = total - consumed;

            if (remaining > 0) {
              String tag2 = TAG;
              new StringBuilder("Access granted (").append(remaining).append("ms left)");
              licenseStatus = LicenseStatus.PERMISSION_GRANTED;
            } else {
              licenseStatus = LicenseStatus.NO_RIGHTS_OBJECT;
            }
          } else {
            licenseStatus = LicenseStatus.NO_RIGHTS_OBJECT;
          }
        } else {
          licenseStatus = LicenseStatus.NO_RIGHTS_OBJECT;
        }
      } else {
        ro = rightsObjectStore.getRightsObject();
        if (ro == null) {
          licenseStatus = LicenseStatus.ERROR_INVALID_RIGHTS_OBJECT;
        } else if (ro.getLicense() == null) {
          licenseStatus = LicenseStatus.PERMISSION_DENIED;
        } else {
          // License status codes 2, 3 and 4 map straight to inactive, revoked and expired. Any
          // other code goes on to the expiry, permission, salt, restriction and failure-limit
          // checks, in that order.
          switch (ro.getLicense().getStatus()) {
            case 2:
              licenseStatus = LicenseStatus.LICENSE_INACTIVE;
              break;
            case 3:
              licenseStatus = LicenseStatus.LICENSE_REVOKED;
              break;
            case 4:
              licenseStatus = LicenseStatus.LICENSE_EXPIRED;
              break;
            default:
              long currentTime = currentTime();
              Date date = new Date(currentTime);
              if (ro.getLicense().isExpired(date, ro.getPolicy())) {
                String tag3 = TAG;
                new StringBuilder("Access to permission ").append(0).append(" denied, license expired at ").append(ro.getLicense().getExpirationDate().getTime());
                licenseStatus = LicenseStatus.LICENSE_EXPIRED;
              } else if (ro.getLicense().getProductDefinition() != null && ro.getLicense().getProductDefinition().hasPermission(0)) {
                // The license's salt must equal a fixed value held in this class; any other salt
                // denies permission.
                if ("lCXioR5yKqClDZAULwXZ".equals(ro.getLicense().getSalt())) {
                  if (checkRestrictions(ro)) {
                    // A non-null reason from the reporter's failure-limit check for this policy
                    // turns an otherwise granted license into OFFLINE_PERIOD_EXPIRED.
                    String deniedReason = context.getReporter().checkFailureLimits(ro.getPolicy());
                    if (deniedReason != null) {
                      String tag3 = TAG;
                      new StringBuilder("Access denied because of communication error: ").append(deniedReason);
                      licenseStatus = LicenseStatus.OFFLINE_PERIOD_EXPIRED;
                    } else {
                      String tag3 = TAG;
                      licenseStatus = LicenseStatus.PERMISSION_GRANTED;
                    }
                  } else {
                    licenseStatus = LicenseStatus.RESTRICTION_PREVENTED;
                  }
                } else {
                  licenseStatus = LicenseStatus.PERMISSION_DENIED;
                }
              } else {
                String tag2 = TAG;
                licenseStatus = LicenseStatus.PERMISSION_DENIED;
              }
          }
        }
      }
      granted = licenseStatus == LicenseStatus.PERMISSION_GRANTED;
    }
    // The expiry date is taken from the rights object whether or not access was granted.
    Date expiryDate = getExpiryDate();
    return new License(valid, isTrial, granted, expiryDate);
  }

  /**
   * True only while there is neither a dirty flag nor a rights object. onInitializationCompleted
   * sets the flag in that state, so this turns false after the first completed initialization.
   */
  private boolean isLicenseValidLocally() {
    return !storage.contains(KEY_DIRTY_FLAG) && !rightsObjectStore.hasRightsObject();
  }

  /**
   * Each run schedules the next one, so runs are 60 seconds apart counted from the end of the
   * previous run. Cancelling the previous future without interrupting it keeps a single pending
   * task.
   */
  private void scheduleRefresh() {
    Runnable periodicRunnable = new Runnable() {
      @Override
      public void run() {
        String tag = TAG;
        refreshLicense();
        scheduleRefresh();
      }
    };

    if (scheduledCheck != null) {
      scheduledCheck.cancel(false);
    }

    scheduledCheck = scheduler.schedule(periodicRunnable, 60L * 1000L, TimeUnit.MILLISECONDS);
  }

  /**
   * Compares with the last computed license using License.equals. The first computation always
   * raises an update event because there is no previous value.
   */
  private void refreshLicense() {
    License old = previousLicense;
    license = createLicense();
    previousLicense = license;
    if (old == null || !license.equals(old)) {
      LicenseManager.raiseEvent(new LicenseUpdatedEvent(false));
    }
  }

  /**
   * Setting the license to null makes the next getLicense call recompute it. Releasing the
   * one-shot flag allows a later startLicenseCheck to run again.
   */
  final void onInitializationCompleted() {
    String tag = TAG;
    if (isLicenseValidLocally()) {
      storage.putString(KEY_DIRTY_FLAG, "", false);
    }
    license = null;

    initialized = true;
    oneShot.release();
    LicenseManager.raiseEvent(new InitializationCompletedEvent());
  }

  @Override
  public void setOfflineGracePeriod(long gracePeriod) {
    this.offlineGracePeriod = gracePeriod;
  }

  /**
   * The history is saved and the time source reset before the check starts.
   */
  @Override
  public void initialize(LicenseManager manager) {
    history.save();
    timeSource.reset();
    startLicenseCheck(manager);
  }

  /**
   * The response handler replaces the cached product state under the lock. The trial product is
   * kept apart, UNDEFINED products are dropped and every other type goes into the product list. If
   * parsing fails, the dispatcher is notified of the failure and the handler returns false.
   */
  @Override
  public void fetchProducts(final ResultCallback<ApplicationDefinition> callback) {
    final ResultDispatcher<ApplicationDefinition> dispatcher = productCache;
    if (dispatcher.addListener(callback)) {
      ClientContext context = clientSource.getClientContext();
      String url = serverApi.encodeValue("cl/rs/products/available");
      UnreadMessagesRequest request = new UnreadMessagesRequest(context);
      final LicenseChecker checker = this;
      ResponseCallback responseCallback = new ResponseCallback() {
        @Override
        public boolean onResponse(ServerResponse response) {
          boolean result = false;
          try {
            GenericResponse.GenericResponseParser parser = new GenericResponse.GenericResponseParser(
              new ApplicationDefinition.ApplicationParser()
            );
            GenericResponse wrappedData = (GenericResponse) XmlUtils.parseString(response.getContent(), parser);
            ApplicationDefinition definition = (ApplicationDefinition) wrappedData.getData();
            synchronized (checker.lock) {
              checker.trialProduct = null;
              checker.products.clear();
              for (Product product : definition.getProducts()) {
                switch (product.getType()) {
                  case TRIAL:
                    checker.trialProduct = product;
                    break;
                  case UNDEFINED:
                    break;
                  default:
                    checker.products.add(product);
                    break;
                }
              }
              // Computed from the full list, so a definition that holds only a trial or undefined
              // product still leaves this false.
              checker.hasNoProducts = definition.getProducts().isEmpty();
            }
            dispatcher.notifySuccess(definition);
            result = true;
          } catch (Exception e) {
            String tag = TAG;
            dispatcher.notifyFailure(e);
          }
          return result;
        }

        @Override
        public void onError(Exception e) {
          dispatcher.notifyFailure(e);
        }
      };
      serverApi.sendXmlBody(url, new XmlEntity(request), responseCallback, true);
    }
  }

  @Override
  public boolean signOutLocal() {
    return signOut(false);
  }

  /**
   * Every restriction must validate, and the first ValidationException denies access. A validated
   * restriction of type "ignoredeviceid" turns off the device check. Otherwise the license's
   * device id, when present, must equal this client's device id. The license and its product
   * definition must be non-null when this is called, which createLicense ensures before calling
   * it.
   */
  protected boolean checkRestrictions(RightsObject ro) {
    boolean verifyDeviceId = true;
    for (Restriction restriction : ro.getLicense().getProductDefinition().getRestrictions()) {
      try {
        restriction.validate();
        if ("ignoredeviceid".equals(restriction.getType())) {
          verifyDeviceId = false;
        }
      } catch (ValidationException e) {
        String tag = TAG;
        new StringBuilder("Access denied by restriction: ").append(e.getLocalizedMessage());
        return false;
      }
    }

    if (verifyDeviceId) {
      String deviceId = clientSource.getDeviceId();
      boolean valid = ro.getLicense() == null || ro.getLicense().getDevice() == null || ro.getLicense().getDevice().getDeviceId() == null;
      if (!valid) {
        String deviceIdLicense = ro.getLicense().getDevice().getDeviceId();
        valid = deviceIdLicense.equals(deviceId);
      }

      if (!valid) {
        String tag = TAG;
        return false;
      }
    }

    return true;
  }

  /**
   * Returns null when the rights object, its license or its expiration date is missing.
   */
  public Date getExpiryDate() {
    RightsObject ro = rightsObjectStore.getRightsObject();

    return (ro != null && ro.getLicense() != null && ro.getLicense().getExpirationDate() != null) ? ro.getLicense().getExpirationDate() : null;
  }

  /**
   * When the flag is already held, the call returns without doing anything. A fetch failure
   * releases the flag and raises InitializationFailedEvent with a ConnectionError code.
   */
  @Override
  public void startLicenseCheck(LicenseManager manager) {
    if (oneShot.tryAcquire()) {
      final LicenseManager _manager = manager;
      final LicenseChecker checker = this;
      fetchProducts(new ResultCallback<ApplicationDefinition>() {
        @Override
        public void onResult(ApplicationDefinition definition) {
          onSuccess();
        }

        @Override
        public void onFailure(Exception e) {
          oneShot.release();
          LicenseManager.raiseEvent(new InitializationFailedEvent(
            new LicensingException(LicensingException.Code.ConnectionError, e)
          ));
        }

        private void onSuccess() {
          String tag = TAG;
          // Without a rights object, a trial product is installed silently
          if (!rightsObjectStore.hasRightsObject() && trialProduct != null) {
            PurchaseCallback callback = new PurchaseCallback(checker);
            String uri = "cl/flowDispatcher.do?action=silentInstallation";
            purchaseFlow.startConversation(_manager, uri, null, callback);
          } else {
            // Initialization is completed before the refresh, so the refresh computes a fresh
            // license. The history is cleared only when a rights object exists.
            onInitializationCompleted();
            refreshLicense();
            if (rightsObjectStore.hasRightsObject()) {
              String tag2 = TAG;
              history.clear();
            }
          }
        }
      });
    } else {
      String tag = TAG;
    }
  }

  /**
   * Returns the cached license, computing it when it is null, as it is on first use and after
   * initialization completes.
   */
  @Override
  public License getLicense() {
    if (license == null) {
      license = createLicense();
    }
    return license;
  }

  @Override
  public boolean isInitialized() {
    return initialized;
  }

  @Override
  public boolean signOutAndWipe() {
    return signOut(true);
  }

  @Override
  public void refresh() {
    refreshLicense();
  }

  /**
   * Uses the same time source as the grace period start and the failure tracker, so differences
   * between these values stay consistent.
   */
  private long currentTime() {
    return timeSource.getElapsed();
  }
}
