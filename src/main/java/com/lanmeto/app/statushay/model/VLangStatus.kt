/*
 * Single-text variant of BilingualStatus. It keeps type, eauthor and evi, leaves een empty, and
 * every constructor clears isBilingualStatus.
 */
package com.lanmeto.app.statushay.model

import com.lanmeto.libs.smalllib.utils.Utils

//type+author+text

class VLangStatus: BilingualStatus {
	constructor(type: Int, eauthor: String, evi: String) : super(type, eauthor, "", evi) {
		super.isBilingualStatus = false
	}

	constructor(id: Int, type: Int, eauthor: String, evi: String): this(type, eauthor, evi) {
		super.id = id
		super.isBilingualStatus = false
	}
	constructor() : this(0, "", "") {
		super.isBilingualStatus = false
	}
	constructor(type: Int) : this(type, "", "") {
		super.isBilingualStatus = false
	}
	
	/**
	 * Decodes evi with oldKey, re-encodes it with newKey and returns a new copy with id, type and
	 * eauthor unchanged; eauthor is not re-encoded.
	 */
	fun update(oldKey: String, newKey: String): VLangStatus {
		var decode = Utils.decode(oldKey, evi)
		decode = Utils.encode(newKey, decode)
		return VLangStatus(id, type, eauthor, decode)
	}
}
