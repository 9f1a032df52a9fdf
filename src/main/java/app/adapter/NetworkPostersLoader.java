/*
 * Background step of the poster dialog: asks the repository for fifteen posters of the network at
 * the current offset. It hands the result to the main thread as a PopulatePostersTask. It carries
 * the dialog binding, offset and scroll index so that task and its listeners can reach them.
 */
package app.adapter;

import android.view.View;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.data.AppExecutors;
import app.model.Network;
import app.model.Show;
import app.ui.binding.PostersDialogBinding;

class NetworkPostersLoader implements Runnable {
    final NetworkAdapter adapter;
    final Network network;
    final int[] offset;
    final AtomicInteger scrollIndex;
    final PostersDialogBinding binding;
    final View view;

    NetworkPostersLoader(NetworkAdapter adapter, Network network, int[] offset,
                 AtomicInteger scrollIndex, PostersDialogBinding binding, View view) {
        this.adapter = adapter;
        this.network = network;
        this.offset = offset;
        this.scrollIndex = scrollIndex;
        this.binding = binding;
        this.view = view;
    }

    @Override
    public void run() {
        // The list sits in a one-element array so PopulatePostersTask and LoadMoreClickListener
        // share one reference and later pages are added to it.
        final List<Show>[] showList = new List[]{adapter.repository.getPostersByNetwork(network.getId(), 15, offset[0])};
        AppExecutors.getInstance().getMainThread().execute(new PopulatePostersTask(this, showList));
    }
}
