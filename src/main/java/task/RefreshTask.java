/*
 * Reloads the main page's tabs after the subscribe popup closes. It looks up the TabViewModel
 * registered under MainV2Activity and calls refresh on it.
 */
package task;

import app.core.ViewModelRegistry;

import com.fentedex.keybordspeakerforlove.MainV2Activity;

import viewmodel.TabViewModel;

/**
 * Runs after the subscribe popup has closed: reloads the main page's tab data through the tab view
 * model that MainV2Activity registered, so the tabs show the state after a purchase. Does nothing
 * when no main page is open.
 */
public final class RefreshTask implements Runnable {

    @Override
    public void run() {
        // The lookup is keyed by both the activity class and the view model class.
        Object viewModel = ViewModelRegistry.getInstance().get(MainV2Activity.class, TabViewModel.class);
        // The instanceof test also covers a null result when nothing is registered, so the task
        // then does nothing.
        if (viewModel instanceof TabViewModel) {
            ((TabViewModel) viewModel).refresh();
        }
    }
}
