/*
 * Shows a HeaderViewModel in a standalone header view placed directly into a parent ViewGroup,
 * outside any RecyclerView. The constructor inflates information_view, adds it to the parent and
 * binds its widgets. bind calls show first and then fills the widgets. hide fades the container
 * out and clears the parent once the fade ends. show and hide share hideAnimation, so a show
 * during a fade out cancels that fade and keeps the view.
 */
package lt.telnolor.tasker.core.ui.main.task_list.header

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import lt.telnolor.tasker.core.ui.main.task_list.header.viewmodel.HeaderViewModel
import lt.telnolor.tasker.demo.R

class InformationHeader(val parent: ViewGroup) {

    private val TAG: String by lazy {
        InformationHeader::class.java.simpleName
    }

    /**
     * Inflated with attachToRoot false so that parent's layout params apply; it is then added by
     * hand in init and in show.
     */
    val container = LayoutInflater.from(parent.context).inflate(R.layout.information_view, parent, false ) as ViewGroup

    /**
     * Holds the fade out that is running, or null if there is none. The end callback compares
     * against this to ignore a fade that show has already cancelled.
     */
    private var hideAnimation: Animation? = null

    @BindView(R.id.firstButton)
    lateinit var firstButton: TextView;
    @BindView(R.id.secondButton)
    lateinit var secondButton: TextView;
    @BindView(R.id.imageView)
    lateinit var imageView: ImageView
    @BindView(R.id.horizontalProgressBar)
    lateinit var horizontalProgressBar: ProgressBar
    @BindView(R.id.title)
    lateinit var title: TextView;

    init {
        // Added right away and without a fade in, so a new instance is visible as soon as it is
        // constructed.
        parent.addView(container);
        ButterKnife.bind(this,container);
        // The buttons and progress bar stay GONE until bind decides what to show.
        firstButton.visibility =View.GONE;
        secondButton.visibility =View.GONE;
        horizontalProgressBar.visibility = View.GONE;
    }

    public fun show(){
        // A fade out still running is cancelled, so the container stays in place.
        if (hideAnimation != null) {
            hideAnimation = null
            container.clearAnimation()
        }
        // The container is added again only when the parent has no children at all, which is the
        // state hide leaves behind, and then it fades in.
        if(parent.childCount == 0) {
            parent.addView(container)
            val animation = AnimationUtils.loadAnimation(parent.context, R.anim.fade_in)
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {

                }

                override fun onAnimationEnd(animation: Animation?) {
                }

                override fun onAnimationStart(animation: Animation?) {

                }
            })
            container.startAnimation(animation)
        }

    }

    public fun bind(viewModel: HeaderViewModel){
        // Calling show first brings back a hidden or fading header before its content is updated.
        show()
        when(viewModel.type()){
            ViewModelType.NORMAL ->{
                horizontalProgressBar.visibility = View.INVISIBLE
            }
            ViewModelType.PROGRESS ->{
                horizontalProgressBar.visibility = View.VISIBLE
                val progress = viewModel.priority;
                // As in the list header, a priority of 0 gives an indeterminate bar and any other
                // value gives a fixed one.
                horizontalProgressBar.isIndeterminate = progress == 0
                horizontalProgressBar.progress = progress;
            }
            ViewModelType.EMPTY -> {

            }
        }

        imageView.setImageResource(viewModel.iconRes)
        title.text = viewModel.getTitle(title.context.resources)
        if(viewModel.getFirstButtonText(firstButton.context.resources).isNotEmpty())
            firstButton.text = viewModel.getFirstButtonText(firstButton.context.resources)

        if(viewModel.firstListener == null)
            // GONE frees the button's space, so the rest of the layout closes the gap.
            firstButton.visibility = View.GONE
        else
            firstButton.visibility = View.VISIBLE
        firstButton.setOnClickListener {
            val listener = viewModel.firstListener
            listener?.run()
        }

        if(viewModel.getSecondButtonText(secondButton.context.resources).isNotEmpty())
            secondButton.text  =viewModel.getSecondButtonText(secondButton.context.resources)

        if(viewModel.secondListener == null)
            secondButton.visibility = View.GONE
        else
            secondButton.visibility = View.VISIBLE
        secondButton.setOnClickListener {
            val listener = viewModel.secondListener
            listener?.run()
        }
    }

    public fun hide(){
        val animation: Animation = AnimationUtils.loadAnimation(parent.context, R.anim.fade_out)
        // Stored before the animation starts, so its end callback can tell whether it is still the
        // current fade.
        hideAnimation = animation

        animation.setAnimationListener(object: Animation.AnimationListener{
            override fun onAnimationRepeat(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                // This removes every child of parent, not just the container, and only once the
                // fade out ends. A show before then cancels this fade out and nothing is removed.
                if (animation === hideAnimation) {
                    hideAnimation = null
                    parent.removeAllViews()
                }
            }

            override fun onAnimationStart(animation: Animation?) {
            }
        })

        // The container stays attached while the fade runs and is removed only in onAnimationEnd.
        container.startAnimation(animation)
    }
}
