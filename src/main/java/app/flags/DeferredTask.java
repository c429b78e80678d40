/*
 * Runs one deferred action against the owner's service, with mode choosing which: 0 processes the
 * request, 1 updates from it, 2 applies its consent settings and any other value completes it.
 * Every mode first calls ensureReady on the service. Modes 1 and 2 then run a fixed series of
 * checks on the task queue, service state and package name before changing anything.
 */
package app.flags;

import app.common.Checks;
import com.google.android.gms.internal.measurement.d2_2;

public final class DeferredTask implements Runnable {
    public final int mode;
    public final ServiceHost owner;
    public final AppRequest request;

    public DeferredTask(ServiceHost serviceHost, AppRequest appRequest, int i) {
        this.mode = i;
        this.owner = serviceHost;
        this.request = appRequest;
    }

    @Override // java.lang.Runnable
    public final void run() { switch (this.mode) {
        case 0:
            ServiceHost serviceHost = this.owner;
            serviceHost.service.ensureReady();
            serviceHost.service.processRequest(this.request);
            return;
        case 1:
            ServiceHost serviceHost2 = this.owner;
            serviceHost2.service.ensureReady();
            AppService service = serviceHost2.service;
            AppStore store = service.store;
            AppTaskQueue taskQueue = store.taskQueue;
            AppStore.checkInitialized(taskQueue);
            taskQueue.checkThread();
            service.checkState();
            Checks.check(this.request.packageName);
            service.updateFromRequest(this.request);
            return;
        case 2:
            ServiceHost serviceHost3 = this.owner;
            serviceHost3.service.ensureReady();
            AppService service2 = serviceHost3.service;
            service2.getClass();
            d2_2.b();
            AppStore store2 = service2.store;
            // When this flag is not enabled, the task does nothing after ensureReady and d2_2.b().
            if (store2.config.isEnabled(null, OilGearViewHolder.consentFlag)) {
                AppTaskQueue taskQueue2 = store2.taskQueue;
                AppStore.checkInitialized(taskQueue2);
                taskQueue2.checkThread();
                service2.checkState();
                AppRequest appRequest = this.request;
                Checks.check(appRequest.packageName);
                ConsentSettings consent = ConsentSettings.parse(appRequest.consentData);
                String str = appRequest.packageName;
                // The earlier consent is fetched before setConsent stores the new one, so the
                // comparison below sees the settings as they were before this request.
                ConsentSettings previousConsent = service2.getConsent(str);
                DiagnosticsLogger logger = store2.logger;
                AppStore.checkInitialized(logger);
                logger.consentLogger.log(str, consent, "Setting consent, package, consent");
                service2.setConsent(str, consent);
                Boolean bool = Boolean.FALSE;
                // Only a newly denied storage reprocesses the request. The new value must be the
                // Boolean.FALSE instance, compared by reference, and the earlier value must be
                // anything else. For example, analyticsStorage going from TRUE or null to FALSE
                // calls processRequest, but FALSE to FALSE just returns.
                if ((consent.analyticsStorage == bool && previousConsent.analyticsStorage != bool) || (consent.adStorage == bool && previousConsent.adStorage != bool)) {
                    service2.processRequest(appRequest);
                    return;
                }
                return;
            }
            return;
        default:
            ServiceHost serviceHost4 = this.owner;
            serviceHost4.service.ensureReady();
            serviceHost4.service.completeRequest(this.request);
            return;
    }
    }
}
