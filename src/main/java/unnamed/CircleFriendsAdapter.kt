/*
 * Binds each CommentDTO post to a list row with its date, expandable text, a picture grid, like
 * state and counts, and supports paging through LoadMoreModule. Taps on the delete, like and
 * comment views reach the host through the adapter's child-click listener. Each bind creates a new
 * PictureAdapter, and taps on its pictures open a full-screen viewer with a shared-element
 * transition.
 */
package unnamed

import android.app.Activity
import android.os.Build
import android.view.View
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.beldavio.base.base.BaseApplication
import com.beldavio.mycommon.views.ExpandableTextView
import com.beldavio.mycommon.views.MyGridLayoutManager
import com.beldavio.plaza.entity.response.CommentDTO

class CircleFriendsAdapter : BaseQuickAdapter<CommentDTO, BaseViewHolder>(R.layout.plaza_item_circle_of_friends), LoadMoreModule {
	init {
		addChildClickViewIds(R.id.tvDelete, R.id.llLike, R.id.llComment)
	}



	override fun convert(holder: BaseViewHolder, item: CommentDTO) {
		// Delete is shown only when the post's publisher id equals the stored patient id.
		var patientID = SPManager.getPatientId()
		if (item.getPublishPatientId() == patientID) {
			holder.setVisible(R.id.tvDelete, true);
		} else {
			holder.setVisible(R.id.tvDelete, false);
		}
		holder.setText(R.id.tvDay, getDay(item.getCreateTime()))
		holder.setText(R.id.tvMonth, getMonth(item.getCreateTime()))

		val tvContent = holder.getView<ExpandableTextView>(R.id.tvmContent)
		tvContent.setText(item.getContent());

		val rvPics = holder.getView<RecyclerView>(R.id.rvPics)
		val iamgeUrls = ImagePathHelper.getFileUploadList(item.images, item.thumbnails)
		val layManager: MyGridLayoutManager
		// The column count follows the image count: 1 image gives 1 column, 2 images give 2, and 0
		// or 3 or more give 3.
		when (iamgeUrls.size) {
			1 -> layManager = MyGridLayoutManager(context, 1)
			2 -> layManager = MyGridLayoutManager(context, 2)
			else -> layManager = MyGridLayoutManager(context, 3)
		}
		layManager.setScrollEnabled(false);
		rvPics.setLayoutManager(layManager);
		val pictureAdapter = PictureAdapter()
		pictureAdapter.setList(iamgeUrls)
		rvPics.setAdapter(pictureAdapter)
		// The lambda captures this row's item, so a picture tap works on the post that was bound
		// here.
		pictureAdapter.setOnItemChildClickListener { baseAdapter, view, position -> onItemChildClick(item, baseAdapter,view,position) }

		var isCommented = item.getStared();
		// A null stared value is treated like any nonzero one and shows the selected orange icon
		// and text; only 0 shows the grey unselected state.
		if (isCommented == null || isCommented != 0) {
			holder.setImageResource(R.id.ivPlazaIcLike, R.drawable.plaza_ic_like_sel);
			holder.setTextColor(
				R.id.tvPlazaLike, ColorLoader.getColor(
					BaseApplication.getInstance(),
					R.color.mycommon_color_FFA83E
				)
			);
		} else {
			holder.setImageResource(R.id.ivPlazaIcLike, R.drawable.plaza_ic_like_unsel);
			holder.setTextColor(
				R.id.tvPlazaLike, ColorLoader.getColor(
					BaseApplication.getInstance(),
					R.color.mycommon_color_BBBBBB
				)
			);
		}
		// A zero count shows the placeholder string instead of a number: 0 comments shows
		// plaza_comment, while 3 shows "3".
		if (item.getCommentCount() > 0) {
			holder.setText(R.id.tvPlazaComment, item.getCommentCount().toString());
		} else {
			holder.setText(R.id.tvPlazaComment, R.string.plaza_comment);
		}
		if (item.getStarCount() > 0) {
			holder.setText(R.id.tvPlazaLike, item.getStarCount().toString());
		} else {
			holder.setText(R.id.tvPlazaLike, R.string.plaza_like);
		}
	}
	private fun onItemChildClick(
		item: CommentDTO,
		adapter: BaseQuickAdapter<*, *>,
		view: View,
		position: Int
	) {
		// The viewer opens only for taps on the crivAcademy view, and only on Lollipop or later,
		// which viewImage requires.
		if (view.id == R.id.crivAcademy && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Uses the original image paths rather than the thumbnails, and passes the tapped grid
			// position along with them.
			val list = ImagePathHelper.getOriginImageArrayPaths(item.getImages())
			viewImage(view, list, position)
		}
	}
	@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
	private fun viewImage(view:View,picList:ArrayList<String>,position:Int){
		// The adapter's context must be an Activity, or the cast and non-null assertion throw; the
		// shared element name comes from plaza_share_pic.
		val optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation((context as Activity?)!!,view, BaseApplication.getInstance().resources.getString(R.string.plaza_share_pic))
		ARouter.getInstance().build("/plaza/PictureViewActivity").withStringArrayList("pictureResource", picList).withInt("position",position).withInt("picReviewType",1).withOptionsCompat(optionsCompat).navigation(context as Activity?)

	}
}
