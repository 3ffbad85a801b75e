// Stand-in for BRVAH (com.chad.library.adapter.base): marks an adapter that pages through a load-more footer.
package com.chad.library.adapter.base.module

interface LoadMoreModule
