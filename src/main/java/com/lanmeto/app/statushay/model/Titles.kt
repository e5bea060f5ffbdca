/*
 * Holds four encoded title strings for a type, each decoded lazily with BilingualStatus.key on
 * first read.
 */
package com.lanmeto.app.statushay.model

import com.lanmeto.libs.smalllib.utils.Utils

class Titles (val type: Int, val een: String, val evi: String, val eshorten: String, val eshortvi: String): Any() {
	var id = 0
	constructor(id: Int, type: Int, en: String, vi: String, shorten: String, shortvi: String) : this(type, en, vi, shorten, shortvi) {
		this.id = id
	}
	
	/**
	 * Yields type 0, id 0 and empty encoded strings; nothing is decoded until a lazy property is
	 * read.
	 */
	constructor() : this(0, "", "", "", "")
	
	val en: String by lazy { Utils.decode(BilingualStatus.key, een) }
	val vi: String by lazy { Utils.decode(BilingualStatus.key, evi) }
	val shorten: String by lazy { Utils.decode(BilingualStatus.key, eshorten) }
	val shortvi: String by lazy { Utils.decode(BilingualStatus.key, eshortvi) }
}
