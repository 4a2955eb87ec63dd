package com.jallenia.base.base

import com.jallenia.base.ext.getClazz

/**
 * Repository of a view model. [mDao] is the DAO named by the type argument, handed out by
 * [daoProvider] (the app's database installs it); plain view models use `BaseRepository<*>`.
 */
open class BaseRepository<T> {

    @Suppress("UNCHECKED_CAST")
    protected val mDao: T by lazy { daoProvider(getClazz<Any>()) as T }

    companion object {
        /** Gives the DAO instance for a DAO interface. */
        @JvmStatic
        var daoProvider: (Class<*>) -> Any = { error("no database provides $it") }
    }
}
