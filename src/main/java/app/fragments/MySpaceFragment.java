/*
 * Shows three cached lists (continue-watching streams, favourite movies and favourite series),
 * each in its own collapsible section, with an empty image when all three are hidden. loadAllLists
 * reads each list from CacheStore into a backing list that the adapters built in setupViews share
 * by reference, then sets section and empty-image visibility. Loads run when the fragment is
 * reported visible (at once if the view exists, otherwise on the next onResume) and on
 * pull-to-refresh. The clear buttons and long presses go through confirmRemove, whose accept path
 * either removes one continue item or calls resetSection to empty a whole section and delete its
 * cache key. Tapping a continue item turns its Stream into a Show and opens SourcesActivity.
 */
package app.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.CacheStore;

import com.ds.playweb.R;
import com.ds.playweb.ui.activities.SourcesActivity;
import com.google.gson.GsonBuilder;

import app.util.DialogHelper;
import app.util.RetrofitLogger;
import app.ui.binding.MySpaceFragmentBinding;
import app.model.Show;
import app.model.Stream;
import app.adapter.ActorMoviesAdapter;
import app.adapter.ContinueAdapter;
import app.prefs.Preferences;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;
import uk.co.samuelwall.materialtaptargetprompt.extras.backgrounds.RectanglePromptBackground;
import uk.co.samuelwall.materialtaptargetprompt.extras.focals.RectanglePromptFocal;

import java.util.ArrayList;
import java.util.List;

public class MySpaceFragment extends Fragment {
    /**
     * Cache keys used with CacheStore.read, save and delete; the same key identifies a section
     * when loading, saving and clearing it.
     */
    public static String FAV_MOVIES_KEY = "List_FavMovies";
    public static String FAV_SERIES_KEY = "List_FavSeries";
    public static String CONTINUE_KEY = "List_Continue";

    /**
     * Non-null only between onCreateView and onDestroyView; setUserVisibleHint checks it before
     * loading.
     */
    private MySpaceFragmentBinding binding;
    private String tag = "YourFragment";

    private Preferences prefs;
    private Activity activity;

    private ContinueAdapter continueAdapter;
    private ActorMoviesAdapter favMoviesAdapter, favSeriesAdapter;

    /**
     * These lists are passed to the adapters in setupViews, so loads and removals change them in
     * place and then notify the adapter instead of replacing them.
     */
    private final List<Stream> continueItems = new ArrayList<>();
    private final List<Show> favMoviesItems = new ArrayList<>();
    private final List<Show> favSeriesItems = new ArrayList<>();

    /**
     * Set to true by loadAllLists when any of the three sections has at least one item; it decides
     * the empty image at the end of the load.
     */
    boolean hasItems = false;
    /**
     * Set to true when the fragment becomes visible; the shown code never sets it back to false,
     * so from then on every onResume reloads the lists.
     */
    private boolean pendingReload = false;

    /**
     * Type 1 is continue-watching, 2 favourite movies and 3 favourite series; any other value does
     * nothing. It hides the section, empties its backing list, notifies the adapter and deletes
     * the cache key. The empty image appears only if the other two sections are already hidden.
     * For example, clearing movies (2) while series is visible leaves the empty image hidden.
     */
    private void resetSection(int type) {
        switch (type) {
            case 1:
                binding.continueParentLayout.setVisibility(View.GONE);
                continueItems.clear();
                continueAdapter.notifyDataSetChanged();
                CacheStore.delete(CONTINUE_KEY);
                if (binding.moviesFavParentLayout.getVisibility() != View.VISIBLE && binding.seriesFavParentLayout.getVisibility() != View.VISIBLE)
                    binding.emptyImage.setVisibility(View.VISIBLE);
                break;
            case 2:
                binding.moviesFavParentLayout.setVisibility(View.GONE);
                favMoviesItems.clear();
                favMoviesAdapter.notifyDataSetChanged();
                CacheStore.delete(FAV_MOVIES_KEY);
                if (binding.continueParentLayout.getVisibility() != View.VISIBLE && binding.seriesFavParentLayout.getVisibility() != View.VISIBLE)
                    binding.emptyImage.setVisibility(View.VISIBLE);
                break;
            case 3:
                binding.seriesFavParentLayout.setVisibility(View.GONE);
                favSeriesItems.clear();
                favSeriesAdapter.notifyDataSetChanged();
                CacheStore.delete(FAV_SERIES_KEY);
                if (binding.continueParentLayout.getVisibility() != View.VISIBLE && binding.moviesFavParentLayout.getVisibility() != View.VISIBLE)
                    binding.emptyImage.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void setupListeners() {
        binding.refreshLayout.setOnRefreshListener(this::refreshContent);
        binding.continueClearLayout.setOnClickListener(this::onContinueClicked);
        binding.moviesFavClearLayout.setOnClickListener(this::onFavMoviesClicked);
        binding.seriesFavClearLayout.setOnClickListener(this::onFavSeriesClicked);
    }

    /**
     * All sections start hidden with the empty image shown until a load decides otherwise; the
     * adapters created here must exist before loadAllLists runs, since it notifies them.
     */
    private void setupViews() {
        getResources().getBoolean(R.bool.isTablet);
        prefs.getBoolean("isTV");

        binding.continueParentLayout.setVisibility(View.GONE);
        binding.moviesFavParentLayout.setVisibility(View.GONE);
        binding.seriesFavParentLayout.setVisibility(View.GONE);
        binding.emptyImage.setVisibility(View.VISIBLE);

        continueAdapter = new ContinueAdapter(continueItems, activity);
        binding.continueRecycler.setAdapter(continueAdapter);

        continueAdapter.setListener(new ContinueAdapter.ContinueListener() {
            @Override
            public void onItemClick(View view, Stream stream, int position) {
                // The tapped view becomes the shared element of the transition under the name
                // "imageMain".
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, "imageMain");
                Intent intent = new Intent(getActivity(), SourcesActivity.class);

                // SourcesActivity receives a Show, so the Stream's fields are copied into one. For
                // episodes the title joins title and subtitle, e.g. "Foo" and "E2" become "Foo |
                // E2"; the type is "movie" or "episode".
                Show show = new Show();
                show.setIdUnique(stream.getUniqueId());
                show.setTitle(stream.isMovie() ? stream.getTitle() : stream.getTitle() + " | " + stream.getSubtitle());
                show.setYear(stream.getYear());
                show.setDescription(stream.getDescription());
                show.setSources(stream.getSources());
                show.setType(stream.isMovie() ? "movie" : "episode");
                show.setImage(stream.getImage());
                show.setLabel("MySpace");
                show.setIdTmdb(stream.getTmdbId());

                intent.putExtra(SourcesActivity.EXTRA_POSTER, show);

                RetrofitLogger.logPair("MySpaceFragment", "poster", new GsonBuilder().setPrettyPrinting().create().toJson(show));

                activity.startActivity(intent, options.toBundle());
            }

            @Override
            public void onItemLongClick(View view, int position) {
                // The entry is looked up by adapter position in the shared list; type 4 in
                // confirmRemove removes just this entry. A movie "Foo" gives "Foo de la Lista",
                // and an episode with subtitle "E2" gives "Foo [  E2  ] de la Lista".
                Stream stream = continueItems.get(position);
                String title = stream.getTitle() + (stream.isMovie() ? "" : (" [  " + stream.getSubtitle() + "  ]")) + " de la Lista";
                confirmRemove(4, title, position);
            }
        });

        favMoviesAdapter = new ActorMoviesAdapter(favMoviesItems, activity, true);
        binding.moviesFavRecycler.setAdapter(favMoviesAdapter);
        favMoviesAdapter.setFavoriteListener(new ActorMoviesAdapter.FavoriteListener() {
            @Override
            public void onListCleared(Boolean isClean) {
                // Only a true flag clears the section; false is ignored.
                if (isClean) {
                    resetSection(2);
                }
            }

            @Override
            public void onListChanged(List<Show> favorites) {
                // Persists the adapter's current favourites, so edits made inside the adapter
                // reach the cache under the movies key.
                CacheStore.save(FAV_MOVIES_KEY, favorites);
            }
        });

        favSeriesAdapter = new ActorMoviesAdapter(favSeriesItems, activity, true);
        binding.seriesFavRecycler.setAdapter(favSeriesAdapter);
        favSeriesAdapter.setFavoriteListener(new ActorMoviesAdapter.FavoriteListener() {
            @Override
            public void onListCleared(Boolean isClean) {
                if (isClean) {
                    resetSection(3);
                }
            }

            @Override
            public void onListChanged(List<Show> favorites) {
                // Same as for movies, under the series key.
                CacheStore.save(FAV_SERIES_KEY, favorites);
            }
        });
    }

    /**
     * loadAllLists finishes within this call, so the spinner can be stopped right after it.
     */
    private void refreshContent() {
        loadAllLists();
        binding.refreshLayout.setRefreshing(false);
    }

    private void onContinueClicked(View view) {
        // Header buttons clear a whole section; the position argument is read only for type 4, so
        // 0 here has no effect.
        confirmRemove(1, "Continuar Viendo", 0);
    }

    private void onFavMoviesClicked(View view) {
        confirmRemove(2, "Tu Lista Favoritos de Películas", 0);
    }

    private void onFavSeriesClicked(View view) {
        confirmRemove(3, "Tu Lista Favoritos de Series", 0);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void loadAllLists() {
        hasItems = false;

        try {
            List<Stream> list = (List<Stream>) CacheStore.read(CONTINUE_KEY);
            // The list is cleared before refilling so a reload replaces the items instead of
            // appending. A null and an empty cached list both hide the section.
            continueItems.clear();

            if (list != null) {
                if (list.size() > 0) {
                    hasItems = true;
                    binding.emptyImage.setVisibility(View.GONE);
                    continueItems.addAll(list);
                    binding.continueParentLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.continueParentLayout.setVisibility(View.GONE);
                }
            } else {
                binding.continueParentLayout.setVisibility(View.GONE);
            }
            continueAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            RetrofitLogger.logException(tag, e);
        }

        try {
            List<Show> list = (List<Show>) CacheStore.read(FAV_MOVIES_KEY);
            favMoviesItems.clear();

            if (list != null) {
                if (list.size() > 0) {
                    hasItems = true;
                    binding.emptyImage.setVisibility(View.GONE);
                    favMoviesItems.addAll(list);
                    binding.moviesFavParentLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.moviesFavParentLayout.setVisibility(View.GONE);
                }
            } else {
                binding.moviesFavParentLayout.setVisibility(View.GONE);
            }
            favMoviesAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            RetrofitLogger.logException(tag, e);
        }

        try {
            List<Show> list = (List<Show>) CacheStore.read(FAV_SERIES_KEY);
            favSeriesItems.clear();

            if (list != null) {
                if (list.size() > 0) {
                    hasItems = true;
                    binding.emptyImage.setVisibility(View.GONE);
                    favSeriesItems.addAll(list);
                    binding.seriesFavParentLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.seriesFavParentLayout.setVisibility(View.GONE);
                }
            } else {
                binding.seriesFavParentLayout.setVisibility(View.GONE);
            }
            favSeriesAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            RetrofitLogger.logException(tag, e);
        }
        // Recomputes the empty image from all three sections after the per-section settings above,
        // e.g. three empty lists leave hasItems false and show the image.
        binding.emptyImage.setVisibility(hasItems ? View.GONE : View.VISIBLE);

        // The guide runs only while its preference is false and the continue list has items.
        boolean guideShown = prefs.getBoolean("isShowMySpaceGuide1");
        if (!guideShown && continueItems != null && continueItems.size() > 0) {
            // Show the one-time guide on the first "continue watching" card
            binding.continueRecycler.postDelayed(new Runnable() {
                // The state value comes from the guide's state listener; only a focal press ends
                // the guide.
                private void onGuideStateChanged(MaterialTapTargetPrompt guideView, int state) {
                    RetrofitLogger.logPair(tag, "SEARCH_ACTIVITY_FILTER", state);
                    if (state == MaterialTapTargetPrompt.STATE_FOCAL_PRESSED) {
                        guideView.finish();
                    }
                }

                @Override
                public void run() {
                    try {
                        RecyclerView.ViewHolder viewHolder = (ContinueAdapter.ContinueViewHolder) binding.continueRecycler.findViewHolderForAdapterPosition(0);
                        if (viewHolder != null) {
                            CardView view = viewHolder.itemView.findViewById(R.id.iC_subParent_card);
                            // Auto dismiss and finish are off and touches on the focal area and
                            // outside the prompt are captured, so only a focal press, handled in
                            // onGuideStateChanged, ends the guide.
                            new MaterialTapTargetPrompt.Builder(activity)
                                    .setTarget(view)
                                    .setFocalColour(getResources().getColor(R.color.colorAccent))
                                    .setBackgroundColour(getResources().getColor(R.color.grey_80))
                                    .setPrimaryText("Nueva Función")
                                    .setSecondaryText("Toque algunos segundos para eliminar el contenido")
                                    .setAutoDismiss(false)
                                    .setAutoFinish(false)
                                    .setPromptFocal(new RectanglePromptFocal())
                                    .setPromptBackground(new RectanglePromptBackground())
                                    .setCaptureTouchEventOnFocal(true)
                                    .setCaptureTouchEventOutsidePrompt(true)
                                    .setPromptStateChangeListener((guideView, state) -> onGuideStateChanged(guideView, state))
                                    .show();
                            // Saved only after the prompt was shown, which makes the guide
                            // one-time.
                            prefs.put("isShowMySpaceGuide1", true);
                        }
                    } catch (Exception e) {

                    }
                }
            }, 1500);
        }
    }

    /**
     * Shows a confirmation dialog. On accept, type 4 removes the continue item at the given
     * position and types 1 to 3 clear a whole section through resetSection. On decline, the dialog
     * is just dismissed.
     */
    private void confirmRemove(final int type, final String title, final int position) {
        final DialogHelper.DialogData dialogData = new DialogHelper.DialogData(
                "Advertencia",
                "",
                "Deseas eliminar " + title + "  😰",
                "Borrar",
                "Regresar",
                true,
                false
        );

        DialogHelper.showAlertDialog(activity, dialogData, new DialogHelper.DialogListener() {

            @Override
            public void onDecline(Dialog dialog) {
                if (!activity.isDestroyed()) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }

            @Override
            public void onAccept(Dialog dialog) {
                if (type == 4) {
                    // For example, removing position 1 from three items saves the remaining two
                    // under CONTINUE_KEY. Removing the last item calls resetSection(1), which
                    // hides the section and deletes the key instead.
                    continueItems.remove(position);
                    continueAdapter.notifyItemRemoved(position);
                    CacheStore.save(CONTINUE_KEY, continueItems);

                    if (continueItems.size() == 0) {
                        resetSection(1);
                    }
                } else {
                    MySpaceFragment.this.resetSection(type);
                }

                // The dialog is dismissed only while the activity is not destroyed and the dialog
                // is non-null.
                if (!activity.isDestroyed()) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }

            @Override
            public void onInputSubmitted(Dialog dialog, String email) {
            }

            @Override
            public void onOptionSelected(Dialog dialog, String pass) {
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Apart from onCreateView, onDestroyView, onResume and setUserVisibleHint, the lifecycle
        // callbacks only log under the "VIDA" tag.
        RetrofitLogger.logPair(getClass().getSimpleName(), "VIDA", "Your_onActivityCreated");
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        RetrofitLogger.logPair(getClass().getSimpleName(), "VIDA", "Your_onAttach");
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        RetrofitLogger.logPair(getClass().getSimpleName(), "VIDA", "Your_onCreateView");
        // Inflated without attaching to the container; the fragment manager attaches the returned
        // root.
        binding = MySpaceFragmentBinding.inflate(inflater, container, false);

        // The activity and prefs must be set before setupViews, which passes the activity to the
        // adapters and reads prefs.
        activity = getActivity();
        prefs = new Preferences(activity);

        setupViews();
        // Listeners are attached after setupViews, so a refresh cannot fire before the adapters
        // exist.
        setupListeners();

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RetrofitLogger.logPair(getClass().getSimpleName(), "VIDA", "Your_onDestroy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding stops setUserVisibleHint from loading into a destroyed view.
        binding = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        RetrofitLogger.logPair(getClass().getSimpleName(), "VIDA", "Your_onDetach");
    }

    @Override
    public void onPause() {
        super.onPause();
        RetrofitLogger.logPair(getClass().getSimpleName(), "VIDA", "Your_onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        RetrofitLogger.logPair(getClass().getSimpleName(), "VIDA", "Your_onResume");

        // Covers a visibility report that came before the view existed. Once pendingReload is set,
        // every resume reloads.
        if (pendingReload) {
            loadAllLists();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        RetrofitLogger.logPair(getClass().getSimpleName(), "VIDA", "Your_onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        RetrofitLogger.logPair(getClass().getSimpleName(), "VIDA", "Your_onPause");
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RetrofitLogger.logPair(getClass().getSimpleName(), "VIDA", "Your_onViewCreated");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible triggers a load. Becoming hidden leaves the lists as they are.
        // Before the view exists, the load waits for onResume.
        if (isVisibleToUser) {
            pendingReload = true;
            if (binding != null)
                loadAllLists();
        }
    }
}
