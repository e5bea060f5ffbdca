/*
 * Holds one status whose author and two texts are stored encoded and are decoded lazily with a
 * shared key built once from AdsActivity's data version. Equality and hashing use only type and
 * the three encoded fields, so id, isBilingualStatus, isFav and the search caches are ignored.
 * query fills lowercase search caches on demand, and fullText joins the decoded texts for display.
 */
package com.lanmeto.app.statushay.model

import com.lanmeto.app.statushay.AdsActivity
import com.lanmeto.libs.smalllib.utils.Utils
import org.apache.commons.lang3.builder.HashCodeBuilder

open class BilingualStatus (val type: Int, val eauthor: String, val een: String, val evi: String): Any() {
	var id = 0
	var isBilingualStatus = true
	/**
	 * Sets id after the primary constructor has run; every other constructor leaves id at 0.
	 */
	constructor(id: Int, type: Int, eauthor: String, een: String, evi: String) : this(type, eauthor, een, evi) {
		this.id = id
	}
	
	constructor(type: Int) : this(type, "", "", "")
	constructor() : this(0, "", "", "")
	
	/**
	 * The transient delegate keeps the cached decoded text out of any serialization that honors
	 * transient fields; decoding runs on first read.
	 */
	@delegate:Transient
	val author: String by lazy { Utils.decode(key, eauthor) }
	@delegate:Transient
	val en: String by lazy { Utils.decode(key, een) }
	@delegate:Transient
	val vi: String by lazy { Utils.decode(key, evi) }	
	
	override fun equals(other: Any?): Boolean {
		// Non-BilingualStatus values fall back to identity equality, and null gives false; a
		// VLangStatus and a BilingualStatus with the same four fields compare equal.
		return if (other != null && other is BilingualStatus)
			type == other.type && eauthor == other.eauthor && een == other.een && evi == other.evi
		else super.equals(other)
	}
	
	/**
	 * Example: vi "A<br>B", en "C" and author "D" give "A\r\nB\r\nC\r\nD".
	 */
	val fullText: String get() {
		var rs = ""
		rs += vi + "\r\n"+ en
		rs += "\r\n" + author
		
		if (rs.contains("<br/>"))
			rs = rs.replace("<br/>", "\r\n")
		
		if (rs.contains("<br>"))
			rs = rs.replace("<br>", "\r\n")
					
		return rs
	}
	
	/**
	 * Copies type, eauthor and evi, still encoded; een and id are not carried over.
	 */
	val vLangStatus get() = VLangStatus(type, eauthor, evi)
	
	override fun hashCode(): Int {
		val hb = HashCodeBuilder()
		hb.append(type)
		hb.append(eauthor)
		hb.append(een)
		hb.append(evi)
		return hb.toHashCode()
	}
	
	var titleEnLower: String? = null
	var titleViLower: String? = null
	var titleViLowerAndRemoveAccent: String? = null
	var authorLower: String? = null
	var authorLowerAndRemoveAccent: String? = null
	var isFav: Boolean = false
	//search
	fun query(queryText: String): Boolean {
		if (titleEnLower == null) {
			titleEnLower = en.toLowerCase()
			titleEnLower = Utils.removeAccents(titleEnLower!!)
		}
		if (titleEnLower!!.contains(queryText))
			return true
		
		if (titleViLower == null)
			titleViLower = vi.toLowerCase()
		
		if (titleViLower!!.contains(queryText))
			return true
		
		if (titleViLowerAndRemoveAccent == null)
			titleViLowerAndRemoveAccent = Utils.removeAccents(titleViLower!!)
		
		if (titleViLowerAndRemoveAccent!!.contains(queryText))
			return true
		
		if (authorLower == null)
			authorLower= author.toLowerCase()
		
		if (authorLower!!.contains(queryText))
			return true
		
		if (authorLowerAndRemoveAccent == null)
			authorLowerAndRemoveAccent = Utils.removeAccents(authorLower!!)
		
		return authorLowerAndRemoveAccent!!.contains(queryText)
	}
	
	companion object {
		fun getK(s: Long): String = "key%s@mail.example".format(s)
		// Key for decoding the stored texts, built from the data version and saved to the preferences
		val key by lazy {
			val a = AdsActivity.instance
			val t = a.dataVersion
			val key = "key%s@mail.example".format(t)
			com.lanmeto.libs.smalllib.data.Pref.key = key
			key
		}
	}
}
