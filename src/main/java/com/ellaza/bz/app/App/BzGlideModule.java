package com.ellaza.bz.app.App;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide 4 的应用模块。Glide 的注解处理器据此在本包生成 GlideApp / GlideRequest(s) 等 API。
 */
@GlideModule
public final class BzGlideModule extends AppGlideModule {

	/** 不再解析清单中的旧式 GlideModule */
	@Override
	public boolean isManifestParsingEnabled() {
		return false;
	}
}
