/*
 * Shows a paged list of ValroZo items found for a keyword and lets the user open one in a detail
 * screen. onCreate starts the search, builds the adapter and observes the view model's one-shot
 * streams for the fragment's lifetime. These streams drive snackbars, login, the billing intro and
 * item selection. onViewCreated observes the paged list and both load statuses for the view's
 * lifetime, feeding the adapter and an ErrorView. The chosen item is kept in the view model, so
 * after returning from the detail screen its saved flag is refreshed in the list.
 */
package app.valrozo

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.paging.PagedList
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.sysazo.travel.R
import com.sysazo.travel.data.server.mocha.valrozo.ValroZo
import com.sysazo.travel.ui.billing.BillingPageType
import com.sysazo.travel.ui.billing.PaidFunctionIntroActivity
import com.sysazo.travel.ui.explore.search.FreeWordSearchFragment
import com.sysazo.travel.ui.login.LoginTopActivity
import com.sysazo.travel.ui.valrozo.ValroZoListViewModel
import app.common.autoCleared
import app.databinding.ValroZoListBinding
import app.dialog.ErrorView
import app.util.CourseScreenEvent

class ValroZoListFragment : HiltFragmentGridBase() {

    companion object {
        /**
         * The keyword is stored under the key that onCreate reads; a fragment built without this
         * factory searches with a null keyword.
         */
        fun newInstance(keyword: String): ValroZoListFragment {
            return ValroZoListFragment().apply {
                arguments = Bundle().apply {
                    putString("arg_key_keyword", keyword)
                }
            }
        }
    }

    /**
     * Scoped to this fragment; besides the list data, it holds the selected item across the trip
     * to the detail screen.
     */
    private val viewModel by viewModels<ValroZoListViewModel>()

    /**
     * Reassigned on each onCreateView; the snackbar handlers observed in onCreate read outerLayout
     * through it.
     */
    var binding by autoCleared<ValroZoListBinding>()

    /**
     * Created once in onCreate and attached to every new RecyclerView in onCreateView, so it
     * outlives each view; null only before onCreate.
     */
    private var adapter: ValroZoAdapter? = null
    /**
     * Rebuilt in onViewCreated; until then the safe calls in updateLoadingState skip the layout
     * switch.
     */
    private var stateView: ErrorView? = null


    /**
     * Turns an id-state result into a short snackbar on outerLayout, taking the string resource id
     * from UpdatedValroZoData on Success or from the result itself on Error.
     */
    private fun showSnackbarOnResult(fragment: app.valrozo.ValroZoListFragment, result: app.common.UiResult<*>) {
        when (result) {
            is app.common.UiResult.Success -> {
                // Success data must be UpdatedValroZoData or the cast throws. States other than
                // Success and Error show nothing.
                val message = (result.data as app.collection.UpdatedValroZoData).messageId
                Snackbar.make(fragment.binding.outerLayout, message, Snackbar.LENGTH_SHORT).show()
            }
            is app.common.UiResult.Error -> {
                val message = result.messageId
                Snackbar.make(fragment.binding.outerLayout, message, Snackbar.LENGTH_SHORT).show()
            }
            else -> {}
        }
    }

    /**
     * Same handling as showSnackbarOnResult, applied to the name-state stream.
     */
    private fun showSnackbarOnUpdate(fragment: app.valrozo.ValroZoListFragment, result: app.common.UiResult<*>) {
        when (result) {
            is app.common.UiResult.Success -> {
                val message = (result.data as app.collection.UpdatedValroZoData).messageId
                Snackbar.make(fragment.binding.outerLayout, message, Snackbar.LENGTH_SHORT).show()
            }
            is app.common.UiResult.Error -> {
                val message = result.messageId
                Snackbar.make(fragment.binding.outerLayout, message, Snackbar.LENGTH_SHORT).show()
            }
            else -> {}
        }
    }


    /**
     * Opens the login screen whenever getContentIfNotHandled yields a non-null value; the value
     * itself is unused.
     */
    private fun onLoginEvent(fragment: app.valrozo.ValroZoListFragment, event: app.common.Event2<*>) {
        val content = event.getContentIfNotHandled()
        if (content != null) {
            fragment.openLogin()
        }
    }

    /**
     * Same login handling, applied to valroZoState.
     */
    private fun onLoginSignal(fragment: app.valrozo.ValroZoListFragment, event: app.common.Event2<*>) {
        val content = event.getContentIfNotHandled()
        if (content != null) {
            fragment.openLogin()
        }
    }

    /**
     * The non-null check uses getContentIfNotHandled, but the page type passed on is read with
     * peekContent and must be a BillingPageType; a detached fragment (null context) starts
     * nothing.
     */
    private fun openPaidFunctionIntro(fragment: app.valrozo.ValroZoListFragment, event: app.common.Event2<*>) {
        val content = event.getContentIfNotHandled()
        if (content != null) {
            val context = fragment.context ?: return
            fragment.startActivity(
                PaidFunctionIntroActivity.createIntent(
                    context,
                    event.peekContent() as BillingPageType
                )
            )
        }
    }

    /**
     * The event content must be a ValroZo or the cast throws.
     */
    private fun onPlanSelected(fragment: app.valrozo.ValroZoListFragment, event: app.common.Event2<*>) {
        val content = event.getContentIfNotHandled()
        if (content != null) {
            fragment.showPlanDetail(content as ValroZo)
        }
    }

    /**
     * A null page list is passed through to submitList unchanged.
     */
    private fun submitListToAdapter(
        fragment: app.valrozo.ValroZoListFragment,
        pagedList: PagedList<ValroZo>?
    ) {
        fragment.adapter?.submitList(pagedList)
    }

    /**
     * Each handled state is forwarded to the adapter's status; an Error shows its snackbar before
     * the adapter null check, so the message appears even without an adapter.
     */
    private fun bindAdapterState(fragment: app.valrozo.ValroZoListFragment, result: app.common.UiResult<*>) {
        val adapter: ValroZoAdapter
        when (result) {
            is app.common.UiResult.Idle -> {
                adapter = fragment.adapter ?: return
                adapter.setStatus(result)
            }

            is app.common.UiResult.Success -> {
                adapter = fragment.adapter ?: return
                adapter.setStatus(result)
            }

            is app.common.UiResult.Error -> {
                val errorResult = result
                Snackbar.make(fragment.binding.outerLayout, errorResult.messageId, Snackbar.LENGTH_SHORT).show()
                adapter = fragment.adapter ?: return
                adapter.setStatus(errorResult)
            }
        }
    }

    /**
     * Maps the initial load onto the layout: Idle shows progress, Success and Error return to the
     * normal layout.
     */
    private fun updateLoadingState(fragment: app.valrozo.ValroZoListFragment, result: app.common.UiResult<*>) {
        when (result) {
            is app.common.UiResult.Idle -> {
                fragment.stateView?.setStatus(app.dialog.LayoutState.LayoutStatus.PROGRESS)
            }

            is app.common.UiResult.Success -> {
                fragment.stateView?.setStatus(app.dialog.LayoutState.LayoutStatus.NORMAL)
                // Success data must be a Boolean; for example, false hides planList and shows
                // emptyView.
                val hasItems = result.data as Boolean
                fragment.binding.planList.visibility = if (hasItems) View.VISIBLE else View.GONE
                fragment.binding.emptyView.visibility = if (hasItems) View.GONE else View.VISIBLE
                fragment.binding.connectionErrorView.visibility = View.GONE
            }

            is app.common.UiResult.Error -> {
                // emptyView is left as it was; only the list and the connection error view are
                // switched.
                fragment.stateView?.setStatus(app.dialog.LayoutState.LayoutStatus.NORMAL)
                fragment.binding.planList.visibility = View.GONE
                fragment.binding.connectionErrorView.visibility = View.VISIBLE
            }
        }
    }

    private fun openLogin() {
        startActivity(Intent(context, LoginTopActivity::class.java))
    }

    /**
     * Items without an id are ignored. The item is stored before navigating so onViewCreated can
     * find it again after back navigation. The detail screen replaces the activity's main
     * container and is added to the back stack.
     */
    private fun showPlanDetail(plan: ValroZo) {
        val id = plan.id ?: return
        viewModel.valroZo = plan
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(
                R.id.main_container,
                ValroZoDetailFragment.newInstance(id, null, false)
            )
            ?.addToBackStack(null)
            ?.commit()
        // Logged after the transaction is committed, using the same id that was given to the
        // detail screen.
        viewModel.logValroZoView(id)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val keyword = arguments?.getString("arg_key_keyword")
        // The search starts before any observer is attached; observers registered in this method
        // use the fragment's lifetime, not the view's.
        viewModel.search(keyword)
        // The adapter receives the view model itself rather than a callback.
        adapter = ValroZoAdapter(viewModel)
        viewModel.valroZoIdState.observe(this) { result -> showSnackbarOnResult(this, result) }
        viewModel.valroZoNameState.observe(this) { result -> showSnackbarOnUpdate(this, result) }
        viewModel.valroZoSaveState.observe(this) { event -> onLoginEvent(this, event) }
        viewModel.valroZoState.observe(this) { event -> onLoginSignal(this, event) }
        viewModel.valroZoBillingState.observe(this) { event -> openPaidFunctionIntro(this, event) }
        viewModel.valroZoLiveData.observe(this) { event -> onPlanSelected(this, event) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated unattached; the container adds the returned root.
        binding = ValroZoListBinding.inflate(inflater, container, false)
        binding.planList.adapter = adapter
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // The keyboard is hidden whenever the screen leaves the foreground.
        app.common.EventHelper.hideKeyboard(this)
    }

    override fun onResume() {
        super.onResume()
        val parent = parentFragment
        // User actions are logged only when this list is hosted inside FreeWordSearchFragment,
        // clearing the sent logs first.
        if (parent is FreeWordSearchFragment) {
            viewModel.clearDalroRelLog()
            viewModel.logUserAction(CourseScreenEvent.INSTANCE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Wraps planListContainer so updateLoadingState can switch it between progress and normal.
        stateView = ErrorView(view, binding.planListContainer)
        binding.planList.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        viewModel.loadValroZoList.observe(viewLifecycleOwner) { pagedList ->
            submitListToAdapter(this, pagedList)
        }
        // Both status streams are nullable; if one is null when the view is created, that status
        // is not observed for this view.
        viewModel.fetchStatusLiveData?.observe(viewLifecycleOwner) { result ->
            bindAdapterState(this, result)
        }
        viewModel.initialLoadStatusLiveData?.observe(viewLifecycleOwner) { result ->
            updateLoadingState(this, result)
        }
        // Applies the saved state of the item last opened to the same id in the current list;
        // nothing happens if the list is not loaded yet or lacks that id.
        val currentPlan = viewModel.valroZo
        if (currentPlan != null) {
            adapter?.currentList
                ?.toList()
                ?.find { it.id == currentPlan.id }
                ?.isSaved?.set(viewModel.isValroZoSaved(currentPlan))
        }
        binding.planList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The value 1 is RecyclerView.SCROLL_STATE_DRAGGING, so the keyboard closes as
                // soon as the user starts dragging the list.
                if (newState == 1) {
                    app.common.EventHelper.hideKeyboard(this@ValroZoListFragment)
                }
            }
        })
    }

}
