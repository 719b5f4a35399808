#!/bin/bash
# Join script of the "joins" helper (shared base layer: library names, BindingViewHolder, ItemDelegate,
# AdapterUpdater, diff items, Result2, ...). Run from a worktree root after every pending file was moved
# into src/main/java. Idempotent: each rewrite turns a name into one that it no longer matches.
# Files that are not there are skipped.
set -u
J=src/main/java
[ -d "$J" ] || exit 0

# files under $J whose text matches the Perl regex $1 (Kotlin and Java)
files() { grep -rlP --include=*.kt --include=*.java -e "$1" "$J" 2>/dev/null; }
# run the perl program $2 in place (line by line) over the files that match $1
ed() { local fs; fs=$(files "$1"); [ -n "$fs" ] && perl -pi -e "$2" $fs; return 0; }
# the same, over the whole file at once (for edits across lines)
ed0() { local fs; fs=$(files "$1"); [ -n "$fs" ] && perl -0777 -pi -e "$2" $fs; return 0; }
# add "import $2" to Kotlin file $1 after its package line, unless it is there
add_import() {
  local semi=; case "$1" in *.java) semi=';';; esac
  grep -qxF "import $2$semi" "$1" || perl -0777 -pi -e "s/^(package [^\n]*\n)/\$1import $2$semi\n/m" "$1"
}
# in each file that matches $1: if $3 no longer occurs, the import line $2 becomes "import $4",
# else "import $4" is added beside it (an R8-merged class whose other members are still used)
swap_import() {
  local f
  for f in $(files "$1"); do
    if grep -qP -e "$3" "$f"; then add_import "$f" "$4"
    elif grep -qxF "import $4" "$f"; then perl -ni -e "print unless /^import \Q$2\E\$/" "$f"
    else perl -pi -e "s/^import \Q$2\E\$/import $4/" "$f"; fi
  done
}
RVH=androidx.recyclerview.widget.RecyclerView.ViewHolder

# --- BindingViewHolder: one class, viewholder.BindingViewHolder ---------------------------------------
ed '^import (adapter|ub|common\.adapter|bindingadapter|recycler|app\.adapter|app\.viewholder|app\.binding|listadapter|holder|ui)\.BindingViewHolder;?$' \
   's/^import (?:adapter|ub|common\.adapter|bindingadapter|recycler|app\.adapter|app\.viewholder|app\.binding|listadapter|holder|ui)\.BindingViewHolder(;?)$/import viewholder.BindingViewHolder$1/'
ed '^import ub\.a_2$' 's/^import ub\.a_2$/import viewholder.BindingViewHolder as a_2/'
# a raw BindingViewHolder in a Kotlin type position takes a star projection; <Any> is not a binding
for f in $(files '^import viewholder\.BindingViewHolder$'); do
  perl -pi -e 'next if /^import /; s/((?::|\bas)\s+BindingViewHolder)(?![<\w(.])/$1<*>/g; s/BindingViewHolder<Any>/BindingViewHolder<*>/g' "$f"
done

# --- MultiType: ItemViewDelegate under R8 and renamed names ------------------------------------------
# l3.b_2 is ItemViewDelegate (g = onBindViewHolder(holder, item), i = onCreateViewHolder(context, parent))
for f in $(files '\bl3\.b_2\b'); do
  perl -pi -e 's/^import l3\.b_2$/import com.drakeet.multitype.ItemViewDelegate as b_2/; s/\bl3\.b_2\b/com.drakeet.multitype.ItemViewDelegate/g' "$f"
done
for f in $(files '^import com\.drakeet\.multitype\.ItemViewDelegate as b_2$|com\.drakeet\.multitype\.ItemViewDelegate\('); do
  perl -pi -e "s/(:\\s*(?:b_2|com\\.drakeet\\.multitype\\.ItemViewDelegate))\\(\\)/\$1<Any, $RVH>()/;
               s/\\boverride fun g\\(/override fun onBindViewHolder(/; s/\\boverride fun i\\(/override fun onCreateViewHolder(/" "$f"
done
# ItemDelegate (delegate., adapter., listdelegate., multitype., app.delegate., l3., itemadapter., listadapter.)
# is ItemViewDelegate; its overrides carry several renamed names
for f in $(files '^import (delegate|adapter|listdelegate|multitype|app\.delegate|l3|itemadapter|listadapter)\.ItemDelegate$'); do
  perl -pi -e "s/^import \\S+\\.ItemDelegate\$/import com.drakeet.multitype.ItemViewDelegate as ItemDelegate/;
               s/\\bItemDelegate\\(\\)/ItemDelegate<Any, $RVH>()/;
               s/\\bItemDelegate<(\\w+),\\s*(\\w+Binding)>\\(\\)/ItemDelegate<\$1, BindingViewHolder<\$2>>()/;
               s/\\boverride fun (?:createViewHolder|createViewBinding)\\(/override fun onCreateViewHolder(/;
               s/\\boverride fun (?:bindViewHolder|bind|bindItem|bindWithPayloads|onBindViewHolderWithPayLoads)\\(/override fun onBindViewHolder(/;
               s/\\boverride fun recycle\\(/override fun onViewRecycled(/;
               s/\\b(payloads: )(?:Mutable)?List<Any\\??>/\$1List<Any>/;
               s/((?::|\\bas\\??)\\s+ItemDelegate)(?![<\\w(.])/\$1<*, *>/g unless /^import /" "$f"
done
# multitype.ItemBinder is ItemViewBinder
for f in $(files '^import multitype\.ItemBinder$'); do
  perl -pi -e "s/^import multitype\\.ItemBinder\$/import com.drakeet.multitype.ItemViewBinder as ItemBinder/; s/\\bItemBinder\\(\\)/ItemBinder<Any, $RVH>()/" "$f"
done
# l3.d_2 and multitype.MultiTypeAdapter are MultiTypeAdapter: d = register, e(list) / a = items
# (also itemadapter.MultiItemAdapter, listadapter.TypedListAdapter: updateItems(list) = items)
for f in $(files '\bl3\.d_2\b|^import (multitype\.MultiTypeAdapter|itemadapter\.MultiItemAdapter|listadapter\.TypedListAdapter)$'); do
  perl -pi -e 's/^import l3\.d_2$/import com.drakeet.multitype.MultiTypeAdapter as d_2/; s/\bl3\.d_2\b/com.drakeet.multitype.MultiTypeAdapter/g;
               s/^import multitype\.MultiTypeAdapter$/import com.drakeet.multitype.MultiTypeAdapter/;
               s/^import (?:itemadapter|listadapter)\.(MultiItemAdapter|TypedListAdapter)$/import com.drakeet.multitype.MultiTypeAdapter as $1/' "$f"
done
for f in $(files '^import com\.drakeet\.multitype\.MultiTypeAdapter( as \w+)?$|com\.drakeet\.multitype\.MultiTypeAdapter\('); do
  perl -pi -e 's/\b(d_2|MultiTypeAdapter|MultiItemAdapter|TypedListAdapter)\(null(?: as List<Any\?>\?)?\)/$1()/g;
               s/^(\s*)(\w*[aA]dapter)\.updateItems\((.*)\)\s*$/$1$2.items = $3\n/;
               s/^(\s*)d\((\w+::class\.java,)/$1register($2/; s/\b(\w*[aA]dapter|\bd_2\(\))\.d\((\w+::class\.java,)/$1.register($2/g;
               s/^(\s*)(\w*[aA]dapter)\.(?:e|setItems)\((.*)\)\s*$/$1$2.items = $3\n/; s/\b(\w*[aA]dapter)\.a = /$1.items = /' "$f"
done

# --- AdapterUpdater: one class, adapter.AdapterUpdater (DiffMultiTypeAdapter is the same) --------------
ed '^import (ub|listadapter|bindingadapter|recycler)\.AdapterUpdater$' 's/^import (?:ub|listadapter|bindingadapter|recycler)\.AdapterUpdater$/import adapter.AdapterUpdater/'
ed '^import (adapter|ub)\.(DiffMultiTypeAdapter|MultiTypeListAdapter)$' 's/^import (?:adapter|ub)\.(DiffMultiTypeAdapter|MultiTypeListAdapter)$/import adapter.AdapterUpdater as $1/'
ed '^import (ub|recycler)\.submitItems$' '$_ = "" if /^import (?:ub|recycler)\.submitItems$/'
for f in $(files '^import adapter\.AdapterUpdater( as \w+)?$'); do
  # the decompiled default-argument forms: (callback, 2) and AdapterUpdater.submitItems$default(a, list, false, null, 6)
  perl -0777 -pi -e 's/\b((?:AdapterUpdater|DiffMultiTypeAdapter|MultiTypeListAdapter)(?:<[\w.<>?*, ]*>)?\(\s*(?:\w+\(\)))\s*,\s*2\s*\)/$1)/g;
                     s/\bAdapterUpdater\.(?:submitItems|submit)\(([\w.()!]+), ([\w.]+), false, null, (?:6|0x6)\)/$1.submitItems($2)/g' "$f"
  perl -pi -e 's/\b(\w*[aA]dapter)\.submit\(/$1.submitItems(/g; s/\b(\w*[aA]dapter)\.update\(/$1.submitList(/g;
               s/\b(\w*[aA]dapter)\.d\((\w+::class\.java)/$1.register($2/g; s/\b(\w*[aA]dapter)\.d\.size\b/$1.items.size/g' "$f"
done

# --- com.google.firebase.b_2.g(id, view) is ViewBindings.findChildViewById(view, id) -------------------
for f in $(files '\bcom\.google\.firebase\.b_2\b'); do
  if grep -qxF 'import com.google.firebase.b_2' "$f"; then pre='(?:com\.google\.firebase\.)?'; else pre='com\.google\.firebase\.'; fi
  perl -pi -e "s{\\b${pre}b_2\\.g(<[\\w.]+>)?\\(\\s*([^,()]+?)\\s*,\\s*([^,()]+?)\\s*\\)}{'ViewBindings.findChildViewById'.(\$1 // '').\"(\$3, \$2)\"}ge" "$f"
done
swap_import '^import com\.google\.firebase\.b_2$' 'com.google.firebase.b_2' '(?<![\w.])b_2\b(?!\s*\()|\bb_2\.' 'androidx.viewbinding.ViewBindings'
for f in $(files 'ViewBindings\.findChildViewById'); do add_import "$f" androidx.viewbinding.ViewBindings; done

# --- SmartRefreshLayout: wj.d_2 = RefreshLayout, yj.d_2 = OnRefreshLoadMoreListener (b = onRefresh, d = onLoadMore)
ed '^import (refreshlayout\.RefreshLayout|wj\.RefreshLayoutView|wj\.d_2|yj\.RefreshLoadMoreCallback|refreshlistener\.OnRefreshLoadMoreListener)$' \
   's/^import refreshlayout\.RefreshLayout$/import com.scwang.smart.refresh.layout.api.RefreshLayout/;
    s/^import wj\.(RefreshLayoutView|d_2)$/import com.scwang.smart.refresh.layout.api.RefreshLayout as $1/;
    s/^import yj\.RefreshLoadMoreCallback$/import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener as RefreshLoadMoreCallback/;
    s/^import refreshlistener\.OnRefreshLoadMoreListener$/import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener/'
for f in $(files '\byj\.d_2\b'); do
  perl -pi -e 's/\byj\.d_2\b/com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener/g;
               s/\boverride fun b\(refreshLayout/override fun onRefresh(refreshLayout/; s/\boverride fun d\(refreshLayout/override fun onLoadMore(refreshLayout/' "$f"
done
ed '\bwj\.d_2\b' 's/\bwj\.d_2\b/com.scwang.smart.refresh.layout.api.RefreshLayout/g'

# --- Mavericks: kotlin.jvm.internal.m_2.q(viewModel, block) = withState; mvrx.u_2 = MavericksState ----
ed '\bkotlin\.jvm\.internal\.m_2\.q\(' 's/\bkotlin\.jvm\.internal\.m_2\.q\(/com.airbnb.mvrx.withState(/g'
for f in $(files '^import kotlin\.jvm\.internal\.m_2$'); do
  grep -qP '(?<![\w.])m_2\.q\(' "$f" || continue
  perl -pi -e 's/(?<![\w.])m_2\.q\(/withState(/g' "$f"
done
swap_import '^import kotlin\.jvm\.internal\.m_2$' 'kotlin.jvm.internal.m_2' '(?<![\w.])m_2\b' 'com.airbnb.mvrx.withState'
ed '^import com\.airbnb\.mvrx\.u_2$' 's/^import com\.airbnb\.mvrx\.u_2$/import com.airbnb.mvrx.MavericksState as u_2/'

# --- other library classes under R8 names -------------------------------------------------------------
ed '\bk1\.a_2\b' 's/\bk1\.a_2\b/androidx.viewbinding.ViewBinding/g'                                   # ViewBinding
ed '\bcom\.afollestad\.materialdialogs\.b_2\b' 's/\bcom\.afollestad\.materialdialogs\.b_2\b/com.afollestad.materialdialogs.MaterialDialog/g'
# ActionCallback<T> with "override fun invoke(): T" is Kotlin's () -> T
ed '^import (app\.callback|callback|callbacks)\.ActionCallback$' 's/^import (?:app\.callback|callback|callbacks)\.ActionCallback$/import kotlin.jvm.functions.Function0 as ActionCallback/'

# --- diff items: DiffItem (diff., zg., app.storyitems.) and zg.DiffableItem are the tree's DiffableItem
ed '^import (diff|zg|app\.storyitems)\.DiffItem$' 's/^import (?:diff|zg|app\.storyitems)\.DiffItem$/import com.quadevik.livenews.feed.export.data.DiffableItem as DiffItem/'
ed '^import zg\.DiffableItem$' 's/^import zg\.DiffableItem$/import com.quadevik.livenews.feed.export.data.DiffableItem/'

# --- Result2: callers read Success.value and match Result2.Failure(error) -----------------------------
if [ -f $J/app/network/Result2.kt ]; then
  perl -pi -e 's/data class Success<out T>\(val data: T\)/data class Success<out T>(val value: T)/; s/\bFailed\b(?!\[)/Failure/g;
               s/"Success\[data=\$data\]"/"Success[value=\$value]"/' $J/app/network/Result2.kt
fi
for f in $(files '^import app\.network\.Result2$'); do
  # the raw Result2 of the image download holds the saved image's Uri
  if grep -qx 'import android.net.Uri' "$f"; then perl -pi -e 's/<Result2>/<Result2<Uri>>/g' "$f"; fi
  perl -pi -e 's/<Result2>/<Result2<*>>/g; s/\bas Result2\b(?![<.])/as Result2<*>/g; s/\bresponse\.data\.data\b/response.value.data/g' "$f"
done

# --- an ItemViewDelegate subclass cannot declare its own "adapter" (ItemViewDelegate.adapter is final):
# the inner list adapter that such a delegate holds is named listAdapter
for f in $(files '^\s*(private )?val adapter\b'); do
  grep -qP 'ItemViewDelegate|ItemDelegate<' "$f" || continue
  perl -pi -e 's/^(\s*(?:private )?)val adapter\b/$1val listAdapter/; s/\b(this@\w+)\.adapter\b/$1.listAdapter/g;
               s/^(\s*)adapter\b(?=[.?])/$1listAdapter/; s/(=\s*)adapter\s*$/$1listAdapter\n/' "$f"
done

# --- q_2.r(XBinding::bind, fragment): the binding of the fragment's view (androidx.core.view.q_2 is an
# R8-merged class; its m(...) is Room's getColumnIndexOrThrow, joined by the database helper)
ed '\bandroidx\.core\.view\.q_2\.r\(' 's/\bandroidx\.core\.view\.q_2\.r\(/viewholder.fragmentBinding(/g'
for f in $(files '^import androidx\.core\.view\.q_2$'); do perl -pi -e 's/(?<![\w.])q_2\.r\(/fragmentBinding(/g' "$f"; done
swap_import '^import androidx\.core\.view\.q_2$' 'androidx.core.view.q_2' '(?<![\w.])q_2\b' 'viewholder.fragmentBinding'
for f in $(files '(?<![\w.])fragmentBinding\('); do case "$f" in */viewholder/FragmentBinding.kt) ;; *) add_import "$f" viewholder.fragmentBinding;; esac; done

# --- DiffableItem: uniqueId is a property; the decompiled DefaultImpls null checks go
ed 'override fun getUniqueId\(\): String \{' 's/override fun getUniqueId\(\): String \{/override val uniqueId: String get() {/'
ed 'DiffableItemDefaults\.requireNonNull' '$_ = "" if /^\s*\S*DiffableItemDefaults\.requireNonNull\w*\(\w+\)\s*$/'
# ItemDiffable (zh., feeddata., diff.): diff.ItemDiffable
ed '^import (zh|feeddata)\.ItemDiffable$' 's/^import (?:zh|feeddata)\.ItemDiffable$/import diff.ItemDiffable/'

# a delegate written against any item (ItemViewDelegate<Any, *>) is registered through adapter.register
for f in $(files '\bregister\(\s*[\w.]+::class(\.java)?\s*,'); do
  case "$f" in */adapter/Register.kt) continue;; esac
  add_import "$f" adapter.register
done
