#!/bin/bash
# Join script of the database area (helper "database"). Run from a worktree root after the parked
# files were moved into src/main/java. Idempotent; skips files that are not there.
# It points the Room-generated code (app/database, app/db) at the real Room 2.8 / androidx.sqlite
# API, routes DAO methods whose query lambdas are R8-merged UI dispatchers to plain lambdas or to
# the query classes in app/database, and mends DAO calls that callers name otherwise.
set -u
J=src/main/java
[ -d "$J" ] || { echo "run from a worktree root"; exit 1; }

# perl -0 substitution over one file (path relative to src/main/java)
re() { local f="$J/$1"; [ -f "$f" ] && perl -0pi -e "$2" "$f"; return 0; }
# literal replacement of every occurrence
lit() {
  local f="$J/$1"; [ -f "$f" ] || return 0
  OLD="$2" NEW="$3" perl -0pi -e 's/\Q$ENV{OLD}\E/$ENV{NEW}/g' "$f"
}
# delete an exact line
del() { local f="$J/$1"; [ -f "$f" ] && OLD="$2" perl -ni -e 'print unless $_ eq "$ENV{OLD}\n"' "$f"; return 0; }

DB_FILES=$(cd "$J" && ls app/database/*.kt app/db/*.kt 2>/dev/null)
# files outside app/database holding Room query code of this area
QUERY_FILES="com/quadevik/livenews/feed/search/list/video/SearchStateReducer.kt"

# ---------------------------------------------------------------------------------------------
# 1. app.sqlite look-alikes -> androidx.sqlite (the tree copies in app/sqlite stay unused)
for f in $(cd "$J" && grep -rlE '^import app\.sqlite\.(StatementPreparer|SqlStatement|SqlConnection)$' . | sed 's|^\./||'); do
  re "$f" 's/^import app\.sqlite\.StatementPreparer$/import androidx.sqlite.SQLiteConnection as StatementPreparer/m;
           s/^import app\.sqlite\.SqlStatement$/import androidx.sqlite.SQLiteStatement as SqlStatement/m;
           s/^import app\.sqlite\.SqlConnection$/import androidx.sqlite.SQLiteConnection as SqlConnection/m'
done
re com/quadevik/livenews/feed/offline/list/OfflineQueryReducer.kt \
  's/^import sqlite\.SqlConnection$/import androidx.sqlite.SQLiteConnection as SqlConnection/m'
# statement members under their androidx.sqlite names
for f in $DB_FILES $QUERY_FILES; do
  re "$f" 's/\bbindString\(/bindText(/g; s/\.moveToNext\(\)/.step()/g; s/\b(_stmt|statement)\.getString\(/$1.getText(/g;
           s/statement\.bindDouble\(entity\.ratingCount\)/statement.bindDouble(16, entity.ratingCount.toDouble())/g'
done

# 2. androidx.room.util.b_2.c -> performBlocking, b_2.a -> dropFtsSyncTriggers
for f in $DB_FILES; do
  re "$f" 's/^import androidx\.room\.util\.b_2$/import androidx.room.util.performBlocking/m;
           s/\bb_2\.c\(/performBlocking(/g; s/return\@c\b/return\@performBlocking/g;
           s/androidx\.room\.util\.b_2\.a\(/androidx.room.util.dropFtsSyncTriggers(/g'
done

# 3. androidx.core.view.q_2.m -> getColumnIndexOrThrow (only the Room uses; other q_2 uses stay)
for f in $(cd "$J" && grep -rlzE 'q_2\.m\(\s*(_?stmt|statement|this|_statement)\b' --include=*.kt . | sed 's|^\./||'); do
  if [ -n "$(grep -lE '^import androidx\.core\.view\.q_2$' "$J/$f")" ] &&
     [ -z "$(grep -vE '^import ' "$J/$f" | grep -E '\bq_2\b' | grep -vE 'q_2\.m\((_?stmt|statement|this|_statement)\b' | grep -vE 'q_2\.m\($')" ]; then
    re "$f" 's/^import androidx\.core\.view\.q_2$/import androidx.room.util.getColumnIndexOrThrow/m;
             s/\bq_2\.m\((\s*)(_?stmt|statement|this|_statement)\b/getColumnIndexOrThrow($1$2/g'
  else
    re "$f" 's/\bq_2\.m\((\s*)(_?stmt|statement|_statement)\b/androidx.room.util.getColumnIndexOrThrow($1$2/g'
  fi
done

# 4. androidx.datastore.preferences.protobuf.m_2 -> EntityInsertAdapter (4) / EntityDeleteOrUpdateAdapter (3)
for f in $(cd "$J" && grep -lE '\bm_2\b' $DB_FILES 2>/dev/null); do
  if grep -qE '^import androidx\.datastore\.preferences\.protobuf\.m_2$' "$J/$f"; then P=""; else P="androidx.room."; fi
  P="$P" re "$f" '
    my $p = $ENV{P};
    sub kind { $_[0] =~ /[iI]nsert/ ? "EntityInsertAdapter" : "EntityDeleteOrUpdateAdapter" }
    s{(class\s+(\w+)\s*\(\s*(\w+):\s*Int\s*\)\s*:\s*)(?:androidx\.datastore\.preferences\.protobuf\.)?m_2(?:<(\w+)>)?\(\3\)}{ my ($h, $n, $t) = ($1, $2, $4); $h.$p.kind($n)."<".($t // "Any").">()" }ge;
    s{(class\s+(\w+)\s*:\s*)androidx\.datastore\.preferences\.protobuf\.m_2(\s*\{\s*constructor\(\w+: Int\)\s*:\s*super\()\w+\)}{ my ($h, $n, $c) = ($1, $2, $3); $h.$p.kind($n)."<Any>".$c.")" }ge;
    s{object\s*:\s*m_2(?:<(\w+)>)?\((\d)\)}{ my ($t, $k) = ($1, $2); "object : ".$p.($k eq "4" ? "EntityInsertAdapter" : "EntityDeleteOrUpdateAdapter")."<".($t // "Any").">()" }ge;
    s{(val\s+(\w+)\s*:\s*)m_2\b(?![<(])}{ my ($h, $n) = ($1, $2); $h.$p.kind($n)."<Any>" }ge;
    s{\boverride fun e\(\)}{override fun createQuery()}g;
    s{\boverride fun a\(}{override fun bind(}g;
    s{(override fun bind\([^)]*?)Any\?(\s*\))}{$1Any$2}g;
    s{^import androidx\.datastore\.preferences\.protobuf\.m_2\n}{import androidx.room.EntityDeleteOrUpdateAdapter\nimport androidx.room.EntityInsertAdapter\n}m;'
done
# adapters driven by hand (prepare / bind / step / close) -> the adapter's own insert / handle
for f in app/database/NewsNotifyDaoImpl.kt app/database/OfflineReadingDaoImpl.kt app/database/NewsTagDaoImpl.kt; do
  re "$f" 's{val _stmt: SqlStatement = \(connection as StatementPreparer\)\.prepare\(this\.(\w+)\.e\(\)\)\s*try \{\s*this\.\1\.a\(_stmt, (\w+)\)\s*_stmt\.step\(\)\s*\} finally \{\s*_stmt\.close\(\)\s*\}}{ my ($a, $e) = ($1, $2); "this.$a.".($a =~ /delete/ ? "handle" : "insert")."(connection, $e)" }ge'
done

# 5. the open delegates: RoomOpenDelegate, TableInfo, execSQL
for f in app/db/LiveNewsDatabaseCallback.kt app/db/PrivateDatabaseCallback.kt; do
  re "$f" '
    s/^import androidx\.room\.x_2$/import androidx.room.RoomOpenDelegate as x_2\nimport androidx.sqlite.execSQL/m;
    s/^import androidx\.room\.util\.g_2$/import androidx.room.util.TableInfo as g_2/m;
    s/override fun a\(/override fun createAllTables(/; s/override fun b\(/override fun dropAllTables(/;
    s/override fun c\(/override fun onCreate(/; s/override fun d\(/override fun onOpen(/;
    s/override fun e\(/override fun onPostMigrate(/; s/override fun f\(/override fun onPreMigrate(/;
    s/override fun g\(/override fun onValidateSchema(/;
    s/\bx_2\.a_2\b/x_2.ValidationResult/g;
    s/g_2\.a_2\((\d+), ("[^"]*"), ("[^"]*"), (null|"[^"]*"), (true|false), (\d+)\)/g_2.Column($2, $3, $5, $1, $4, $6)/g;
    s/\bg_2\.a_2\b/g_2.Column/g;
    s/(_foreignKeys\w*: MutableSet<)g_2\.d_2>/$1g_2.ForeignKey>/g;
    s/\bg_2\.d_2\b/g_2.Index/g;
    s/\bg_2\.b_2\.a\(/g_2.read(/g;
    s/androidx\.work\.impl\.a_2\.h\((\w+), /$1.execSQL(/g;
    s/\bdatabase\.s\((\w+)\)/database.initInvalidationTracker($1)/g'
done

# ---------------------------------------------------------------------------------------------
# 6. DAO methods whose query lambda is an R8-merged class of UI code (parked) or is missing:
#    the write goes straight to the DAO's own adapter, the read to a query class of app/database.
D=app/database
lit $D/PublisherDaoImpl.kt 'InteractIndexedLambda(6, this, data)' '{ insertAdapter.insert(it, data) }'
del $D/PublisherDaoImpl.kt 'import com.quadevik.livenews.base.ui.interact.InteractIndexedLambda'

lit $D/LightOperationDao2.kt 'InteractIndexedLambda(4, this, data)' '{ insertAdapter.insert(it, data) }'
lit $D/LightOperationDao2.kt 'DiscoverSideEffect2(5, this, data)' '{ deleteAdapter.handle(it, data) }'
lit $D/LightOperationDao2.kt 'CategoryIndexedLambda(5, this, data)' '{ updateAdapter.handle(it, data) }'
lit $D/LightOperationDao2.kt 'IndexedQueryLambda(7)' 'LightOperationsQuery()'
lit $D/LightOperationDao2.kt 'IndexedTaskLambda(6)' '{ it.prepare("DELETE FROM LightOperation").use { s -> s.step() } }'
for c in com.quadevik.livenews.base.IndexedQueryLambda com.quadevik.livenews.base.IndexedTaskLambda \
         com.quadevik.livenews.base.ui.interact.InteractIndexedLambda com.quadevik.livenews.discover.main.DiscoverSideEffect2 \
         com.quadevik.livenews.feed.category.CategoryIndexedLambda; do
  del $D/LightOperationDao2.kt "import $c"
done

lit $D/PushMessageDaoImpl.kt 'PushQueryLambda(7)' 'PushMessagesQuery()'
lit $D/PushMessageDaoImpl.kt 'DiscoverSideEffect2(7, this, item)' '{ insertAdapter.insertAndReturnId(it, item) }'
del $D/PushMessageDaoImpl.kt 'import com.quadevik.livenews.base.PushQueryLambda'
del $D/PushMessageDaoImpl.kt 'import com.quadevik.livenews.discover.main.DiscoverSideEffect2'

lit $D/SearchDao.kt 'CategoryAction(5)' 'SearchEntityQuery("SELECT * FROM SearchEntity ORDER BY timestamp LIMIT 1")'
lit $D/SearchDao.kt 'DispatchLambda(content, 20)' '{ it.prepare("DELETE FROM SearchEntity WHERE content =?").use { s -> s.bindText(1, content); s.step() } }'
lit $D/SearchDao.kt 'SearchHistoryQuery(7)' 'SearchEntityQuery("SELECT * FROM SearchEntity ORDER BY timestamp DESC")'
lit $D/SearchDao.kt 'MainCallback(4, this, entity)' '{ insertAdapter.insert(it, entity) }'
lit $D/SearchDao.kt 'DiscoverAction(4, this, entity)' '{ deleteAdapter.handle(it, entity) }'
for c in app.discover.ui.DiscoverAction com.fenmero.framework.frame.utils.SearchHistoryQuery \
         com.quadevik.livenews.base.share.video.DispatchLambda com.quadevik.livenews.feed.category.CategoryAction \
         com.quadevik.livenews.main.MainCallback; do
  del $D/SearchDao.kt "import $c"
done

lit $D/ReadInfoDaoImpl.kt '= DiscoverAction(3)' '= ReadInfosQuery()'
lit $D/ReadInfoDaoImpl.kt 'ViewLambda(4, this, readInfo)' '{ __readInfoInsertAdapter.insert(it, readInfo) }'
lit $D/ReadInfoDaoImpl.kt '= j0_2(7)' '= { it.prepare("DELETE FROM ReadInfo").use { s -> s.step() }; Unit }'
for c in androidx.room.j0_2 com.quadevik.livenews.base.local.location.ViewLambda com.quadevik.livenews.discover.weather.DiscoverAction; do
  del $D/ReadInfoDaoImpl.kt "import $c"
done

lit $D/CountryLangDaoImpl.kt 'StateLambda(6, this, countryLangEntity)' '{ insertAdapter.insert(it, countryLangEntity) }'
lit $D/CountryLangDaoImpl.kt 'j0_2(6)' '{ it.prepare("SELECT COUNT(*) FROM CountryLangEntity").use { s -> if (s.step()) s.getLong(0).toInt() else 0 } }'
lit $D/CountryLangDaoImpl.kt 'l0_2(7)' '{ it.prepare("DELETE FROM CountryLangEntity").use { s -> s.step() } }'
lit $D/CountryLangDaoImpl.kt 'SearchHistoryQuery(6)' 'CountryLangsQuery()'
for c in androidx.room.j0_2 androidx.room.l0_2 com.fenmero.framework.frame.utils.SearchHistoryQuery \
         com.quadevik.livenews.base.local.location.StateLambda; do
  del $D/CountryLangDaoImpl.kt "import $c"
done

lit $D/NewsContentDaoImpl.kt 'InsertContentCallable(5, this, newsContent)' '{ insertAdapter.insert(it, newsContent) }'
lit $D/NewsContentDaoImpl.kt 'OfflineQueryReducer(newsId, 3)' 'NewsContentQuery(newsId)'
del $D/NewsContentDaoImpl.kt 'import com.quadevik.livenews.base.ui.interact.InsertContentCallable'
del $D/NewsContentDaoImpl.kt 'import com.quadevik.livenews.feed.offline.list.OfflineQueryReducer'

lit $D/ChapterDaoImpl.kt 'ShareItemClickHandler(4, this, items)' '{ insertAdapter.insert(it, items) }'
lit $D/ChapterDaoImpl.kt 'MainRefreshCallback(2, this, items)' '{ updateAdapter.handleMultiple(it, items) }'
lit $D/ChapterDaoImpl.kt 'SearchStateReducer(bookId, 1)' 'ChaptersQuery("SELECT * FROM Chapter WHERE bookId=?  ORDER BY chapterSort ASC", bookId)'
lit $D/ChapterDaoImpl.kt 'androidx.room.b_2(bookId, 15))' 'ChaptersQuery("SELECT * FROM Chapter WHERE bookId=? ORDER BY version DESC LIMIT 1", bookId)).firstOrNull()'
del $D/ChapterDaoImpl.kt 'import com.quadevik.livenews.feed.search.list.video.SearchStateReducer'
del $D/ChapterDaoImpl.kt 'import com.quadevik.livenews.base.share.dialog.ShareItemClickHandler'
del $D/ChapterDaoImpl.kt 'import com.quadevik.livenews.main.MainRefreshCallback'

lit $D/ChapterTextDaoImpl.kt 'DispatchCallback(6, this,
                chapter)' '{ __chapterTextInsertAdapter.insert(it, chapter) }'
lit $D/ChapterTextDaoImpl.kt 'VideoUpdateTask(4,
                bookId, chapterId)' 'ChapterTextQuery(bookId, chapterId)'
del $D/ChapterTextDaoImpl.kt 'import app.book.chapter.DispatchCallback'
del $D/ChapterTextDaoImpl.kt 'import com.quadevik.livenews.feed.channel.VideoUpdateTask'

lit $D/BookStoryCollectDao2.kt 'PayoutUiAction(3, this, collect)' '{ insertAdapter.insert(it, collect) }'
lit $D/BookStoryCollectDao2.kt 'ActionCallback(bookId, 10)' 'BookStoryCollectQuery(bookId)'
del $D/BookStoryCollectDao2.kt 'import app.book.chapter.ActionCallback'
del $D/BookStoryCollectDao2.kt 'import com.quadevik.livenews.payment.payout.PayoutUiAction'

lit $D/BookStoryHistoryDaoImpl.kt 'DiscoverSideEffect2(4, this, bookStoryHistory)' '{ insertAdapter.insert(it, bookStoryHistory) }'
lit $D/BookStoryHistoryDaoImpl.kt 'GetBookByIdCallable(4, bookId, this)' 'QueryFunction(0, bookId, this)'
lit $D/BookStoryHistoryDaoImpl.kt 'AdLoadReducer(3, this, bookStoryHistory)' '{ updateAdapter.handle(it, bookStoryHistory) }'
del $D/BookStoryHistoryDaoImpl.kt 'import com.quadevik.livenews.discover.main.DiscoverSideEffect2'
del $D/BookStoryHistoryDaoImpl.kt 'import com.quadevik.livenews.feed.detail.comment.AdLoadReducer'
del $D/BookStoryHistoryDaoImpl.kt 'import com.quadevik.livenews.feed.category.GetBookByIdCallable'

lit $D/BookStoryDao2.kt 'InteractAction(3, this, book)' '{ insertionAdapter.insert(it, book) }'
del $D/BookStoryDao2.kt 'import com.quadevik.livenews.base.ui.interact.InteractAction'

lit $D/NewsDaoImpl.kt 'InsertNewsAction(6, this, news)' '{ insertNewsAdapter.insert(it, news) }'
lit $D/NewsDaoImpl.kt 'StateLambda(8, this, news)' '{ updateNewsAdapter.handle(it, news) }'
lit $D/NewsDaoImpl.kt 'DiscoverSideEffect2(6, this, news)' '{ deleteNewsAdapter.handle(it, news) }'
lit $D/NewsDaoImpl.kt 'AdLoadReducer(4, newsId, this)' 'NewsByIdQuery(newsId, converters)'
lit $D/NewsDaoImpl.kt 'import app.converters.NewsConverters' 'import app.converter.NewsConverters'
for c in com.quadevik.livenews.base.local.location.StateLambda com.quadevik.livenews.discover.main.DiscoverSideEffect2 \
         com.quadevik.livenews.feed.category.InsertNewsAction com.quadevik.livenews.feed.detail.comment.AdLoadReducer; do
  del $D/NewsDaoImpl.kt "import $c"
done

# the first favourites page is the newest page of the paged query
lit $D/NewsCollectDao.kt 'androidx.room.v_2(this, 18)' 'NewsCollectQuery(Long.MAX_VALUE, this)'
lit $D/NewsCollectDao.kt 'VideoUpdateTask(5, newsId, this)' 'NewsByIdQuery(newsId, converters)'
lit $D/NewsCollectDao.kt 'DetailAction(2, this, collect)' '{ insertionAdapter.insert(it, collect) }'
lit $D/NewsCollectDao.kt 'ConfirmClickListener(newsId, 12)' '{ it.prepare("DELETE FROM NewsCollect WHERE newsId =?").use { s -> s.bindText(1, newsId); s.step() } }'
for c in com.quadevik.livenews.base.ui.dialog.ConfirmClickListener com.quadevik.livenews.feed.channel.VideoUpdateTask \
         com.quadevik.livenews.feed.detail.DetailAction; do
  del $D/NewsCollectDao.kt "import $c"
done
lit $D/NewsCollectQuery.kt 'val _tmpNewsTag: List<Int>? =' 'val _tmpNewsTag: List<com.quadevik.livenews.feed.export.data.NewsTag>? ='

lit $D/MessageDaoImpl.kt 'DiscoverActionHandler(3, this, messages)' '{ __messageInfoV2InsertAdapter.insert(it, messages) }'
lit $D/MessageDaoImpl.kt 'StateLambda(7, this, messageOffsetV2)' '{ __messageOffsetV2InsertAdapter.insert(it, messageOffsetV2) }'
lit $D/MessageDaoImpl.kt 'a0_2.d(' 'StringBuilder('
lit $D/MessageDaoImpl.kt 'q_2.b(_inputSize, _stringBuilder)' 'appendPlaceholders(_stringBuilder, _inputSize)'
lit $D/MessageDaoImpl.kt 'import androidx.work.impl.model.a0_2' 'import androidx.room.util.appendPlaceholders'
del $D/MessageDaoImpl.kt 'import kotlin.reflect.q_2'
del $D/MessageDaoImpl.kt 'import com.quadevik.livenews.base.local.location.StateLambda'
del $D/MessageDaoImpl.kt 'import com.quadevik.livenews.discover.main.DiscoverActionHandler'
# callers pass the ids of the shown messages as a List; no offset is stored before the first fetch
lit $D/MessageDaoImpl.kt 'messageIds: ArrayList<Long>,' 'messageIds: List<Long>,'
lit $D/MessageDaoImpl.kt 'aUid: Long): MessageOffsetV2 {' 'aUid: Long): MessageOffsetV2? {'
lit $D/MessageDaoImpl.kt 'Function1<SqlConnection, MessageOffsetV2> =' 'Function1<SqlConnection, MessageOffsetV2?> ='
lit $D/MessageDaoImpl.kt 'as MessageOffsetV2
' 'as MessageOffsetV2?
'
lit $D/MessageDao.kt 'fun saveMessagesPage(messages: ArrayList<MessageInfoV2>, type: Int, uid: Int)' 'fun saveMessagesPage(messageIds: List<Long>, status: Int, messageType: Int)'
lit $D/MessageDao.kt 'import app.message.MessageOffset
' 'import app.message.MessageOffsetV2 as MessageOffset
'
lit $D/MessageOffsetQuery.kt 'import app.message.MessageOffset
' 'import app.message.MessageOffsetV2 as MessageOffset
'

# ---------------------------------------------------------------------------------------------
# 7. DAO interfaces in the form their implementations and callers use; plain slips
lit $D/LightOperationDao.kt 'fun insert(operation: LightOperation?)' 'fun insert(operation: LightOperation)'
lit $D/LightOperationDao.kt 'fun delete(operation: LightOperation?)' 'fun delete(operation: LightOperation)'
lit $D/LightOperationDao.kt 'fun update(operation: LightOperation?)' 'fun update(operation: LightOperation)'
lit $D/LightOperationDao.kt 'val all: List<LightOperation?>?' 'fun getAll(): List<LightOperation>'
lit $D/BookmarkDao.kt 'import app.feed.FeedItemHolder' 'import entity.FeedItemHolder'
lit $D/BookmarkDao.kt 'fun getAll(): MutableList<FeedItemHolder?>' 'fun getAll(): List<FeedItemHolder>'
lit $D/BookmarkDao.kt 'fun getAllOrdered(): MutableList<FeedItemHolder?>' 'fun getAllOrdered(): List<FeedItemHolder>'
lit $D/BookmarkDao.kt 'fun deleteByKey(id: String?)' 'fun deleteByKey(id: String)'
lit $D/BookmarkDao.kt 'fun delete(item: FeedItemHolder?)' 'fun delete(item: FeedItemHolder)'
lit $D/BookmarkDao.kt 'fun insert(item: FeedItemHolder?)' 'fun insert(item: FeedItemHolder)'
lit $D/BookStoryCollectDao.kt 'fun findByBookId(bookId: String?)' 'fun findByBookId(bookId: String)'
lit $D/BookStoryCollectDao.kt 'fun save(data: BookStoryCollect?)' 'fun save(data: BookStoryCollect)'
# a null list writes nothing (the implementation checks it)
lit $D/NewsNotifyDao.kt 'fun insertAllNotifies(list: ArrayList<NewsNotifyItem>)' 'fun insertAllNotifies(list: ArrayList<NewsNotifyItem>?)'
# the download callers name the arguments (state, id, path) and (total, id, progress, state)
lit $D/DownloadVideoDao.kt 'fun updateProgress(downloadedSize: Long, videoId: String, totalSize: Long, downloadProgress: Int)' 'fun updateProgress(total: Long, id: String, progress: Long, state: Int)'
lit $D/DownloadVideoDao.kt 'fun updateVideoInfo(state: Int, localPath: String, videoId: String)' 'fun updateVideoInfo(state: Int, id: String, path: String?)'
lit $D/DownloadVideoDao.kt 'fun getPagingSource(state: Int): w_2' 'fun getPagingSource(state: Int): LiveData<List<DownloadVideo>>'
lit $D/DownloadVideoDao.kt 'import androidx.room.w_2' 'import androidx.lifecycle.LiveData'

# Int fields bound as integers
re $D/ChapterInsertAdapter.kt 's/(bindLong\(\d+, entity\.(?:chapterSort|chapterWordNum))\)/$1.toLong())/g'
re $D/ChapterUpdateAdapter.kt 's/(bindLong\(\d+, entity\.(?:chapterSort|chapterWordNum))\)/$1.toLong())/g'
re $D/ChapterTextInsertAdapter.kt 's/(bindLong\(\d+, entity\.(?:chapterIndex|chapterSort|isVip|hasPayed|chapterWordNum|chapterStatus))\)/$1.toLong())/g'
re $D/ChapterTextUpdateAdapter.kt 's/(bindLong\(\d+, entity\.(?:chapterIndex|chapterSort|isVip|hasPayed|chapterWordNum|chapterStatus))\)/$1.toLong())/g'
re $D/NewsDaoImpl.kt 's/(bindLong\(\d+, entity\.(?:showTime|likeCount|viewCount))\)/$1.toLong())/g'
re $D/DownloadVideoDaoImpl.kt 's/(bindLong\(\d+, entity\.(?:showTime|likeCount|commentCount|shareCount))\)/$1.toLong())/g'
re $D/VideoDaoImpl.kt 's/(bindLong\(\d+, entity\.(?:showTime|likeCount|commentCount|shareCount))\)/$1.toLong())/g'
# category may be null in an item read back; a null one binds NULL
lit $D/OfflineReadingDaoImpl.kt 'statement.bindText(5, entity.category)' 'entity.category?.let { statement.bindText(5, it) } ?: statement.bindNull(5)'
# msgType is a Long column read into a Long field
lit $D/NewsNotifyDaoImpl.kt '_item.msgType = _stmt.getLong(_cursorIndexOfMsgType).toInt()' '_item.msgType = _stmt.getLong(_cursorIndexOfMsgType)'
# the row is built from newsId and title and then filled in field by field
re com/quadevik/livenews/feed/export/data/NewsNotifyItem.kt 's/^(    \) )val (\w+: )/$1var $2/mg; s/var type: Int,/var type: Int = 0,/'
# keywords of a book are BookTag items
lit $D/QueryFunction.kt 'val _tmpKeywords: List<String>?' 'val _tmpKeywords: List<BookTag>?'
lit $D/QueryFunction.kt 'KeywordListType().type) as List<String>' 'KeywordListType().type) as List<BookTag>'
grep -qs '^import com.quadevik.livenews.story.export.data.BookTag$' "$J/$D/QueryFunction.kt" ||
  lit $D/QueryFunction.kt 'import com.quadevik.livenews.story.export.data.BookCategory' 'import com.quadevik.livenews.story.export.data.BookCategory
import com.quadevik.livenews.story.export.data.BookTag'
# the else branch inserts a DownloadItem through the offline-reading DAO
lit $D/QueryFunction.kt 'import app.download.DownloadItem' 'import download.DownloadItem'
lit $D/QueryFunction.kt '(first as DownloadDaoImpl).insertAdapter' '(first as OfflineReadingDaoImpl).__insertAdapterOfDownloadItem'
# unused converter fields built from R8-merged classes (kotlin.reflect.q_2 cannot be declared)
del $D/BookStoryDao2.kt '    val converters = kotlin.reflect.q_2(17)'
del $D/BookStoryHistoryDaoImpl.kt '  val converters: q_2 = q_2(17)'
del $D/BookStoryHistoryDaoImpl.kt 'import kotlin.reflect.q_2'
del $D/NewsCommentDaoImpl.kt '  val converters: b_2 = b_2(15)'
del $D/NewsCommentDaoImpl.kt 'import androidx.datastore.preferences.b_2'

# downloads: the Room converters of the video tables are app.converter.VideoConverters
lit $D/VideoDaoImpl.kt 'import app.report.VideoConverters' 'import app.converter.VideoConverters'
lit $D/DownloadVideoDaoImpl.kt 'import app.report.VideoConverters' 'import app.converter.VideoConverters'
lit $D/DownloadVideoDaoImpl.kt 'VideoLoadAction(2, id, this))' 'DownloadVideosQuery("SELECT * FROM DownloadVideo WHERE videoId =?", id, converters)).firstOrNull()'
lit $D/DownloadVideoDaoImpl.kt 'UpdateVideoInfoAction(storeUri, state, 1, id)' '{ it.prepare("UPDATE DownloadVideo SET status =?, storeUri =? WHERE videoId =?").use { s -> s.bindLong(1, state.toLong()); if (storeUri == null) s.bindNull(2) else s.bindText(2, storeUri); s.bindText(3, id); s.step() } }'
lit $D/DownloadVideoDaoImpl.kt 'override fun insertVideo(video: DownloadVideo?): Long' 'override fun insertVideo(video: DownloadVideo): Long'
lit $D/DownloadVideoDaoImpl.kt 'InsertVideoAction(1, this, video)' '{ insertVideoAdapter.insertAndReturnId(it, video) }'
lit $D/DownloadVideoDaoImpl.kt 'override fun getPagingSource(state: Int): androidx.room.w_2<*> {' 'override fun getPagingSource(state: Int): androidx.lifecycle.LiveData<List<DownloadVideo>> {'
lit $D/DownloadVideoDaoImpl.kt 'DownloadVideoPagingAction(state, this)' 'DownloadVideosQuery("SELECT * FROM DownloadVideo WHERE status =?", state, converters)'
del $D/DownloadVideoDaoImpl.kt '        tracker.c.h(tableNames)'
del $D/DownloadVideoDaoImpl.kt '        val container: androidx.room.j_2 = tracker.h'
lit $D/DownloadVideoDaoImpl.kt 'return androidx.room.w_2(container.d as RoomDatabase, container, tableNames, computeFunction)' 'return tracker.createLiveData(tableNames, false, computeFunction)'
lit $D/DownloadVideoDaoImpl.kt 'DiscoverAction(2, this, video)' '{ deleteVideoAdapter.handle(it, video) }'
lit $D/DownloadVideoDaoImpl.kt 'DiscoverTypeUpdate(state, 1, id)' '{ it.prepare("UPDATE DownloadVideo SET status =? WHERE videoId =?").use { s -> s.bindLong(1, state.toLong()); s.bindText(2, id); s.step() } }'
for c in app.discover.ui.DiscoverAction app.feed.ui.VideoLoadAction com.fenmero.framework.frame.utils.InsertVideoAction \
         com.quadevik.livenews.discover.type.DiscoverTypeUpdate com.quadevik.livenews.feed.notification.DownloadVideoPagingAction \
         com.quadevik.livenews.video.detail.UpdateVideoInfoAction; do
  del $D/DownloadVideoDaoImpl.kt "import $c"
done
# Video: showTime is an Int field; the constructor takes publisher before newsTag
lit $D/VideoDaoImpl.kt '          val _tmpShowTime: Long
          _tmpShowTime = _stmt.getLong(_columnIndexOfShowTime)' '          val _tmpShowTime: Int
          _tmpShowTime = _stmt.getLong(_columnIndexOfShowTime).toInt()'
lit $D/VideoDaoImpl.kt '_tmpLikeStatus, _tmpRecId, _tmpCreateTime, _tmpState, _tmpNewsTag, _tmpPublisher)' '_tmpLikeStatus, _tmpRecId, _tmpCreateTime, _tmpState, _tmpPublisher, _tmpNewsTag)'

# the news-bar cache removes the item it shows and drops items older than the 12-hour window
grep -qs 'fun clearExpired' "$J/$D/NewsNotifyDao.kt" || lit $D/NewsNotifyDao.kt '    fun clear()
' '    fun clear()

    fun delete(notification: NewsNotifyItem)

    /** Removes the items cached more than 12 hours ago. */
    fun clearExpired()
'
if [ -f "$J/$D/NewsNotifyDaoImpl.kt" ] && ! grep -q 'override fun clearExpired' "$J/$D/NewsNotifyDaoImpl.kt"; then
  lit $D/NewsNotifyDaoImpl.kt '    override fun clear() {' '    override fun delete(notification: NewsNotifyItem) {
        performBlocking(this.__db, false, true) { connection ->
            this.__deleteAdapterOfNewsNotifyItem.handle(connection, notification)
        }
    }

    override fun clearExpired() {
        val expiredBefore = System.currentTimeMillis() - 43_200_000L
        performBlocking(this.__db, false, true) { connection ->
            connection.prepare("DELETE FROM NewsNotifyItem WHERE createdTime < ?").use { s ->
                s.bindLong(1, expiredBefore)
                s.step()
            }
        }
    }

    override fun clear() {'
fi

# ---------------------------------------------------------------------------------------------
# 8. callers: one holder under three names, DAO methods named otherwise
lit com/quadevik/livenews/feed/service/FeedServiceImpl.kt 'import feeddb.FeedDatabase' 'import app.db.LanguageDatabase as FeedDatabase'
re com/quadevik/livenews/feed/service/FeedServiceImpl.kt '
  s/FeedDatabase\.newsDao\(\)\?\.insert\(/FeedDatabase.newsDao()?.insertNews(/g;
  s/FeedDatabase\.newsDao\(\)\?\.get\(/FeedDatabase.newsDao()?.findNews(/g;
  s/FeedDatabase\.newsContentDao\(\)\?\.insert\(/FeedDatabase.newsContentDao()?.insertContent(/g;
  s/FeedDatabase\.newsContentDao\(\)\?\.get\(/FeedDatabase.newsContentDao()?.findContent(/g;
  s/FeedDatabase\.newsNotifyDao\(\)\?\.insertAll\((\w+)\)/FeedDatabase.newsNotifyDao()?.insertAllNotifies(ArrayList($1))/g'
for f in com/quadevik/livenews/base/network/cache/config/NewsListCacheConfig.kt com/quadevik/livenews/base/network/cache/config/NewsTopListCacheConfig.kt; do
  lit $f 'import database.DaoProvider' 'import app.db.LanguageDatabase as DaoProvider'
  re $f 's/\.insertPublisher\(/.insert(/g; s/(tagDao\(\)\.)insertTag\(/$1insert(/g; s/(videoDao\(\)\?\.)insertVideo\(/$1insert(/g'
done
for f in norrolor/DiscoverTypeCacheConfig.kt norrolor/DiscoverGuestCacheConfig.kt norrolor/DiscoverFeedCacheConfig.kt; do
  re $f 's/(tagDao\(\)\.)insertTag\(/$1insert(/g; s/(publisherDao\(\)\.)insertPublisher\(/$1insert(/g; s/(newsDao\(\)\?\.)getNews\(/$1findNews(/g'
done
for f in com/quadevik/livenews/base/local/AppLocalConfigManager.kt com/quadevik/livenews/base/local/location/GetRemoteLocalConfigLambda.kt; do
  re $f 's/(countryLangDao\(\)\.)count\(\)/$1countCountryLang()/g; s/(countryLangDao\(\)\.)insert\(/$1insertCountryLang(/g'
done
lit com/quadevik/livenews/feed/search/SearchViewModel.kt 'import history.HistoryEntry' 'import entity.FeedItemHolder as HistoryEntry'
lit com/quadevik/livenews/feed/search/SearchViewModel.kt 'historyDao().getAllOldestFirst()' 'historyDao().getAllOrdered()'
lit com/quadevik/livenews/feed/search/SearchViewModel.kt 'historyDao().deleteByContent(' 'historyDao().deleteByKey('
lit com/quadevik/livenews/feed/favorites/FavoritesLoadAction.kt 'LanguageDatabase.newsDao()?.getAllNews()' 'LanguageDatabase.newsCollectDao()?.getAllNews()'
lit com/quadevik/livenews/feed/favorites/FavoritesLoadAction.kt 'LanguageDatabase.newsDao()?.getCollectedNewsBefore(' 'LanguageDatabase.newsCollectDao()?.getCollectedNewsBefore('
# sign-out closes the signed-in user's database (RoomDatabase.close) and forgets it
F=app/login/LoginServiceImpl.kt
lit $F 'val database = LanguageDatabase.instance' 'val database = LanguageDatabase.db'
lit $F 'LanguageDatabase.instance = null' 'LanguageDatabase.db = null'
lit $F 'val supportDatabase = database.e.g' 'val supportDatabase = database'
re $F 's{\n(\s*)// 只发起一次关闭.*?\n\s*val closeBarrier = database\.g\n.*?closeBarrier\.closeAction\.invoke\(\)\n\s*\}\n}{\n$1database.close()\n}s'
# the push entity's field names
re im/push/PushSignalHandler.kt 's/\blarge_icon_url = /pushImageURL = /; s/\bresourceId = map/resourceID = map/; s/\bvibrate = \(/isVibrate = (/; s/\bsilent = \(/isSilent = (/'
