package app.database

/** DAO of the `NewsComment` table; comments are only cached, nothing reads them back yet. */
interface NewsCommentDao
