/*
 * Presenter for the profile screen that handles the logout flow. A logout click logs an event and
 * asks the view for a confirmation dialog. Confirming either clears the session locally right away
 * or first unregisters from FCM on a background thread, showing a loader while that runs. The
 * local logout happens only after the unregister call succeeds, and a failure shows an error
 * message instead.
 */
package com.caldabex.android.driver.profile;

import com.caldabex.android.driver.R;
import com.caldabex.android.driver.analytics.AnalyticsTracker;
import com.caldabex.android.driver.api.v1.role.DriverRole;
import com.caldabex.android.driver.channels.UserSession;
import com.caldabex.android.driver.service.AuthRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

class ProfilePresenterImpl implements ProfilePresenter {

    private ProfileView view;
    private UserSession session;
    private AuthRepository service;
    private AnalyticsTracker tracker;
    /**
     * Keeps the unregister subscription so it can be disposed together with anything else added to
     * this container.
     */
    CompositeDisposable disposables = new CompositeDisposable();

    ProfilePresenterImpl(ProfileView view,
                         UserSession session,
                         AuthRepository service,
                         AnalyticsTracker tracker) {
        this.view = view;
        this.session = session;
        this.service = service;
        this.tracker = tracker;
    }

    /**
     * The Disposable parameter and throws clause let this method serve as the doOnSubscribe
     * consumer by method reference.
     */
    private void showLoading(Disposable disposable) throws Exception {
        view.showLoader(true);
    }

    /**
     * Used through doFinally, so the loader is hidden after success, after error and after
     * disposal alike.
     */
    private void hideLoading() throws Exception {
        view.showLoader(false);
    }

    /**
     * On failure the local logout is not run, so the session stays in place and the user sees only
     * the message.
     */
    private void onLogoutError(Throwable throwable) throws Exception {
        showDisconnectionError();
    }

    private void showDisconnectionError() {
        view.showMessage(R.string.all_impossible_disconnection_error);
    }

    /**
     * The repository logout runs before the brand screen opens, so the next screen sees a
     * logged-out state.
     */
    private void logoutLocally() {
        service.logout();
        view.openBrand();
    }

    /**
     * Only logs and shows the dialog; nothing is logged out until confirmLogout is called.
     */
    @Override
    public void onLogoutClicked() {
        tracker.logEvent(R.string.fa_event_profile_logout);

        view.showLogoutDialog();
    }

    @Override
    public void confirmLogout() {
        // Dispatchers and the store review account skip the server-side logout
        if (session.hasRole(DriverRole.DISPATCHER) || session.getSettings().getName().equals("Google Play Store test")) {
            logoutLocally();
        }
        else {
            // The network call runs on the io scheduler, while the callbacks come back to the main
            // thread because they touch the view.
            disposables.add(service.unregisterFromFcm()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(this::showLoading)
                    .doFinally(this::hideLoading)
                    .subscribe(this::logoutLocally, this::onLogoutError));
        }
        // Logged on both branches, and in the remote case before the unregister request has
        // finished.
        tracker.logEvent(R.string.fa_event_profile_logout_confirm);
    }
}
