package com.beldavio.video.adapter

import com.beldavio.mycommon.entity.response.VideoListEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import unnamed.R

/** The audio list: each row's title and whether it is the one playing; pages load on scrolling. */
class AudioListAdapter :
    BaseQuickAdapter<VideoListEntity.RecordsDTO, BaseViewHolder>(R.layout.video_item_audio_list), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: VideoListEntity.RecordsDTO) {
        holder.setText(R.id.tvTitle, item.title)
        holder.setImageResource(
            R.id.ivPlayStatus,
            if (item.isPlaying) R.drawable.video_ic_pause_blue_simple else R.drawable.video_ic_play_blue_simple
        )
    }

    /** Page [pageNo] of [pageSize] rows: the first page replaces the rows, later ones add to them. */
    fun addPageData(list: List<VideoListEntity.RecordsDTO>, pageNo: Int, pageSize: Int) {
        if (pageNo == 1) setList(list) else addData(list)
        if (list.size < pageSize) loadMoreModule.loadMoreEnd() else loadMoreModule.loadMoreComplete()
    }

    fun onLoadMore(block: () -> Unit) {
        loadMoreModule.setOnLoadMoreListener { block() }
    }
}
