/*
 * Data holder for one carousel entry: a type string plus image, video and video-cover addresses,
 * all nullable and unchecked.
 */
package com.ellaza.bz.app.widget.mixroll;

/**
 * 商品详情轮播的一项：type "1" 为图片（img），type "2" 为视频（video + 封面 videoImg）
 */
public class MixBean {
	/**
	 * Kept as a string; this class never checks it against which of img or video is filled.
	 */
	private String type;
	private String img;
	private String video;
	private String videoImg;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getVideo() {
		return video;
	}

	public void setVideo(String video) {
		this.video = video;
	}

	public String getVideoImg() {
		return videoImg;
	}

	public void setVideoImg(String videoImg) {
		this.videoImg = videoImg;
	}
}
