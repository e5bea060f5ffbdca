/*
 * Maps raw category ids to header drawables, BNV drawables, a background tag string and a
 * background number, with the enum constants supplying the id values. Each lookup takes a plain
 * Int and tests it against constants in order. Ids that no branch names fall to that lookup's
 * default.
 */
package com.lanmeto.app.statushay.model

import com.lanmeto.app.statushay.R

/**
 * Constant order does not follow value: Woman is 15 but is declared after Soul, which is 23. Use
 * value, not ordinal, as the id.
 */
enum class ImageReference(val value: Int) {
	FavoriteList(-100),
	Life(1)
	, Family(2)
	, Education(3)
	, Career(4)
	, Time(5)
	, Friendship(6)
	, Love(7)
	, Intellectual(8)
	, FunnyStatus(9)
	, FamousSaying(10)
	, Success(11)
	, Opportunity(12)
	, Dress(13)
	, Morality(14)
	, Culture(19)
	, Genitive(20)
	, Money(21)
	, Soul(23)
	, Woman(15)
	, Art(16)
	, Happy(17)
	, Action(18)
	, Man(22)
	, Job(24)
	, Funny(25)
	, Lovesick(26)
	, Unilateral(27)
	, HappyLove(28)
	, LoveMissing(29)
	;
	
	companion object {
		/**
		 * Several ids share a drawable. FavoriteList, unmatched constants such as Success (11) and
		 * unknown ids all yield hlife.
		 */
		fun getHeaderDrawableResID(id: Int): Int {
			return when {
				
			id == Life.value -> R.drawable.hlife
			id == Family.value || id == HappyLove.value -> R.drawable.hfamily
			id == Education.value || id == Morality.value -> R.drawable.heducation
			id == Career.value -> R.drawable.hjob
			id == Time.value -> R.drawable.hsuccess
			id == Friendship.value -> R.drawable.hfriendship
			id == Love.value || id == LoveMissing.value -> R.drawable.hlove
			id == Intellectual.value -> R.drawable.hwisdom
			id == Funny.value || id == FunnyStatus.value -> R.drawable.hfunny
			id == Opportunity.value -> R.drawable.hopportunity
			id == Culture.value -> R.drawable.hcultural
			id == Genitive.value -> R.drawable.hgenitive
			id == Money.value -> R.drawable.hmoney
			id == Soul.value -> R.drawable.hsoul
			id == Woman.value -> R.drawable.hwoman
			id == Art.value -> R.drawable.hart
			id == Happy.value -> R.drawable.hhappy
			id == Action.value -> R.drawable.haction
			id == Man.value -> R.drawable.hman
			id == Job.value -> R.drawable.hjob
			id == Lovesick.value -> R.drawable.hlovesick
			id == Unilateral.value -> R.drawable.hunilateral
			id == FavoriteList.value -> R.drawable.hlife
				
				else -> R.drawable.hlife
			}
		}
		/**
		 * Only the listed categories get a nav drawable. Happy maps to nav_family here, unlike its
		 * own header, and every other id gets the launcher mipmap.
		 */
		fun getBNVDrawableResID(id: Int): Int {
			return when {
				id == Family.value || id == Happy.value || id == HappyLove.value -> R.drawable.nav_family
				id == Education.value -> R.drawable.nav_education
				id == Career.value -> R.drawable.nav_job
				id == Friendship.value -> R.drawable.nav_friendship
				id == Love.value || id == LoveMissing.value -> R.drawable.nav_love
				id == Funny.value || id == FunnyStatus.value -> R.drawable.nav_funny
				id == Lovesick.value -> R.drawable.nav_lovesick
				id == Unilateral.value -> R.drawable.nav_unilateral
				else -> R.mipmap.ic_launcher
			}
		}
		/**
		 * Shares its grouping with getBgMax: Life, Love or LoveMissing, Funny or FunnyStatus,
		 * Friendship, Money, and one default for everything else.
		 */
		fun getBgType(id: Int): String {
			return when {
				id == Life.value -> "efil"
				id == Love.value || id == LoveMissing.value -> "evol"
				id == Funny.value || id == FunnyStatus.value -> "ynnuf"
				id == Friendship.value -> "dneirf"
				id == Money.value -> "yenom"
				else -> "lareneg"
			}
			
		}
		/**
		 * Example: LoveMissing (29) matches the Love branch and returns 101, while Success (11)
		 * returns the default 58.
		 */
		fun getBgMax(id: Int): Int {
			return when {
				id == Life.value -> 52
				id == Love.value || id == LoveMissing.value -> 101
				id == Funny.value || id == FunnyStatus.value -> 110
				id == Friendship.value -> 54
				id == Money.value -> 29
				else -> 58
			}
			
		}
	}
}
