/*
 * A list row holding a horizontal list of articles, shown in one of three states. While the
 * article list is null it shows a shimmer placeholder; when the list has entries it shows the real
 * list; when the list is empty it hides the row. In the filled state it builds a fresh
 * ArticleAdapter and installs a touch listener that tells onToggle whether the finger has been
 * lifted. It also calls itemDrawListener once, before the list is next drawn. Two items match when
 * their article lists are equal.
 */
package app.dalroRel.ui

import android.view.MotionEvent
import android.view.View
import androidx.core.view.OneShotPreDrawListener
import androidx.recyclerview.widget.RecyclerView
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.dalrorel.recommend.DalroRelRecommendArticle
import app.databinding.ShimmerListBinding
import diff.DiffItem
import item.BindableItem
import listitem.ListItemContracts

class ArticleListItem(
    private val articles: List<DalroRelRecommendArticle>?,
    private val onClick: ArticleAdapter.ArticleClickListener,
    private val onToggle: ScrollTouchListener?,
    private val itemDrawListener: () -> Unit,
) : BindableItem<ShimmerListBinding>(), ListItemContracts.DiffItemCallback {

    override fun getLayout(): Int {
        return R.layout.item_article_horizontal_list
    }

    override fun createBinding(view: View): ShimmerListBinding {
        return ShimmerListBinding.bind(view)
    }

    override fun bind(binding: ShimmerListBinding, position: Int) {
        // The row is made visible first because a recycled view may have been hidden by an earlier
        // bind of an empty list.
        binding.root.visibility = View.VISIBLE
        when {
            articles == null -> {
                binding.shimmerRecyclerView.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
            }
            articles.isNotEmpty() -> {
                // A new adapter is made on every bind, and no keyword is passed, so each article
                // row gets a null label.
                binding.recyclerView.adapter =
                    ArticleAdapter(onClick).apply { replaceArticles(articles) }
                binding.shimmerRecyclerView.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
                (binding.recyclerView.tag as? RecyclerView.OnItemTouchListener)?.let {
                    binding.recyclerView.removeOnItemTouchListener(it)
                }
                val touchListener = object : RecyclerView.OnItemTouchListener {
                    // Reports whether the finger has left the list; never consumes the event
                    override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
                        // Example: a drag sends DOWN, then MOVE, each reporting false, and finally
                        // UP, reporting true. CANCEL also counts as released.
                        when (event.action) {
                            MotionEvent.ACTION_UP,
                            MotionEvent.ACTION_CANCEL -> {
                                onToggle?.onTouchStateChanged(true)
                            }
                            else -> {
                                onToggle?.onTouchStateChanged(false)
                            }
                        }
                        return false
                    }

                    override fun onTouchEvent(rv: RecyclerView, event: MotionEvent) {
                    }

                    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
                    }
                }
                binding.recyclerView.addOnItemTouchListener(touchListener)
                binding.recyclerView.tag = touchListener
                OneShotPreDrawListener.add(binding.recyclerView) {
                    itemDrawListener()
                }
            }
            else -> {
                binding.root.visibility = View.GONE
            }
        }
    }

    override fun isSameAs(other: DiffItem<*>): Boolean {
        if (other is ArticleListItem) {
            return other.articles == articles
        }
        return super.isSameAs(other)
    }

    override fun hasSameContentAs(other: DiffItem<*>): Boolean {
        if (other is ArticleListItem) {
            return other.articles == articles
        }
        return super.hasSameContentAs(other)
    }

    fun interface ScrollTouchListener {
        fun onTouchStateChanged(isReleased: Boolean)
    }
}
