package com.jallenia.base.base

/** Marker of a repository that reads no DAO of its own. */
interface BaseDao
