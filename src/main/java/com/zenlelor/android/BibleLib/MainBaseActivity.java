/*
 * Main reader screen: a two-page flipper where page 0 lists the books of the current testament and
 * page 1 shows a chapter grid for the chosen book. Tapping a book calls setBook, which builds
 * chapter numbers from 1 to the book's chapter count, flips to page 1 and updates the title.
 * Tapping a chapter starts ChapterActivity with the book and chapter numbers. onCreate initialises
 * Startup, HighlightStore and Bible before their static accessors are read. The options menu
 * toggles the testament or the theme, opens search, or starts share, rate and store intents;
 * currentPage and flipper come from FlipperActivity.
 */
package com.zenlelor.android.BibleLib;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.zenlelor.android.BibleLib.util.AppUtils;
import com.zenlelor.android.BibleLib.util.HighlightStore;
import com.zenlelor.android.BibleLib.util.Startup;
import com.zenlelor.android.BibleLib.model.Bible;
import com.zenlelor.android.BibleLib.model.BibleType;
import com.zenlelor.android.BibleLib.model.Book;
import com.zenlelor.android.BibleLib.view.Titlebar;
import com.zenlelor.android.BibleLib.view.adapter.BookAdapter;
import com.zenlelor.android.BibleLib.view.adapter.ChapterAdapter;

import java.util.ArrayList;

public class MainBaseActivity extends FlipperActivity
{
	private AdView adView = null;
	/**
	 * Null until the first book is tapped; updateTitle reads it whenever currentPage is not 0.
	 */
	private Book currentBook = null;
	private GridView chapterGrid;
	private ListView bookList;
	
	private Titlebar titlebar;
	private ViewGroup rootView;
	
	private void openChapter(int chapNo)
	{
		// The extras bookNo and chNo are what ChapterActivity is started with, so currentBook must
		// already be set.
		Intent i = new Intent(this, ChapterActivity.class);
		i.putExtra("bookNo", currentBook.getNumber());
		i.putExtra("chNo", chapNo);
		startActivity(i);
	}

	// Rebuilds the chapter grid when the book changes or when forced; switches to the chapter page unless forced
	private void setBook(Book book, boolean forced)
	{
		// Books are compared by reference, so tapping the same book again reuses the existing
		// grid. Example: a book with 3 chapters gives adapter items 1, 2, 3.
		if (currentBook != book || forced)
		{
			currentBook = book;
			ArrayList<Integer> chapters = new ArrayList<Integer>();
			for(int i = 1; i <= book.getChapterCount(); i++)
			{
				chapters.add(i);
			}
			
			ChapterAdapter adapter = new ChapterAdapter(this, chapters);
			chapterGrid.setAdapter(adapter);
		}
		
		// A forced call, as made after a theme change, only refreshes the grid and stays on the
		// current page.
		if (!forced)
		{
			currentPage = 1;
			prepareForwardFlip();
			flipper.setDisplayedChild(1);
			updateTitle();
		}
	}
	
	private String getMarketUrl(boolean web)
	{
		// Example: with web true the result is market_url_web followed by market_details; with web
		// false the market_url prefix is used instead.
		return getString(web ? R.string.market_url_web : R.string.market_url) + getResources().getString(R.string.market_details);
	}

	private void loadBooks()
	{
		bookList.setAdapter(new BookAdapter(this, Bible.getInstance().getCurrentBooks()));
		
		// The title is refreshed because the list may now hold the other testament's books.
		updateTitle();
	}
	
	private void openSearch()
	{
		Intent i = new Intent(MainBaseActivity.this, SearchActivity.class);
		// The book number extra is left out until a book has been chosen.
		if (currentBook != null)
		{
			i.putExtra("bookNo", currentBook.getNumber());
		}
		startActivity(i);
	}
	
	private void openBookmarks()
	{
        Intent i = new Intent(this, UserBookmarksActivityBase.class);
        startActivity(i);
	}
	
	private void openFavorites()
	{
		startActivity(new Intent(this, UserFavoritesActivityBase.class));
	}
	
	private String getRecommendationText()
	{
		return getResources().getString(R.string.str_recommendation);
	}
	
	private String getFacebookShareUrl()
	{
		return "http://www.facebook.com/sharer.php?u=" + getMarketUrl(true) + "&t=" + getRecommendationText();
	}
	
	private String getTwitterShareUrl()
	{
		return "https://twitter.com/intent/tweet?text=" + getRecommendationText() + "&url=" + getMarketUrl(true) + "&via=ExampleStudio";
	}

	private String getGooglePlusShareUrl()
	{
		return "https://plus.google.com/share?url=" + getMarketUrl(true);
	}
	
	@Override
	protected void onPageChanged()
	{
		updateTitle();
	}

	protected void updateTitle()
	{
		// Page 0 is titled by testament and any other page by the current book's name, so
		// currentBook must be set before the screen leaves page 0.
		if (currentPage == 0)
		{
			if (Bible.getInstance().getCurrentType() == BibleType.OT)
			{
				titlebar.setText(getString(R.string.str_ot));
			}
			else
			{
				titlebar.setText(getString(R.string.str_nt));
			}
		}
		else
		{
			titlebar.setText(currentBook.getName());
		}
	}
	
	protected void updateBackground()
	{
		// Theme 0 selects a white background; any other theme value selects black.
		rootView.setBackgroundColor(getResources().getColor(HighlightStore.getTheme() == 0 ? R.color.white : R.color.black));
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTitle(getString(R.string.app_name));
		setContentView(R.layout.act_main_base);
		
		// These initialisations come before any use of the HighlightStore and Bible singletons
		// below and in the click handlers.
		Startup.init(this);
		HighlightStore.init(this);

		flipper = (ViewFlipper)findViewById(R.id.flipper);

		Bible.init(this);
		
		if (Bible.getInstance().isCustomFont())
		{
			HighlightStore.useCustomFont();
		}
		if (Bible.getInstance().isCustomInfoFont())
		{
			HighlightStore.useCustomInfoFont();
		}
		
		rootView = (ViewGroup)findViewById(R.id.root);
		
		updateBackground();

		titlebar = (Titlebar)findViewById(R.id.titlebar);

		bookList = (ListView)findViewById(R.id.bookList);
		chapterGrid = (GridView)findViewById(R.id.chList);
		
		bookList.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Each adapter item is a Book object from the list that loadBooks passed to
				// BookAdapter.
				Book b = (Book)parent.getAdapter().getItem(position);
				setBook(b, false);
			}
		});
		
		chapterGrid.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Grid items are the boxed chapter numbers built in setBook, starting at 1.
				Integer chNo = (Integer)parent.getAdapter().getItem(position);
				openChapter(chNo);
			}
		});
		
		findViewById(R.id.nav_bookmark_list).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				openBookmarks();
			}
		});
		
		findViewById(R.id.nav_favorite_list).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				openFavorites();
			}
		});
		
		adView = (AdView)findViewById(R.id.adView);
		adView.loadAd(new AdRequest.Builder().build());
		
		loadBooks();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.main_menu, menu);
		return true;
	}
	
	@Override
	public void onDestroy()
	{
		// Each cleanup step has its own try, so a failure in one still lets the other step and
		// super.onDestroy run.
		try
		{
			if (adView != null)
			{
				adView.destroy();
			}
		}
		catch(Exception ex)
		{}

		try
		{
			HighlightStore.getDatabase().close();
		}
		catch(Exception ex)
		{}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The hardware search key opens search and consumes the event; other keys go to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_SEARCH)
		{
			openSearch();
			return true;
		}
		else
		{
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean result = true;
		Intent intent = null;

		if (item.getItemId() == R.id.mnm_ont)
		{
			// The screen returns to the book page first, because the chapter grid belongs to the
			// testament being left.
			if (currentPage > 0)
			{
				flipBack(false);
			}
			Bible.getInstance().toggleType();
			loadBooks();
		}
		else if (item.getItemId() == R.id.mnm_light)
		{
			// After the theme toggle, the book list is rebuilt, and so is the chapter grid if a
			// book was chosen; forced is set so the page does not change.
			HighlightStore.toggleTheme();
			updateBackground();
			loadBooks();
			if (currentBook != null)
			{
				setBook(currentBook, true);
			}
		}
		else if (item.getItemId() == R.id.mnm_search)
		{
			openSearch();
		}
		else
		{
			if (item.getItemId() == R.id.mnm_share_facebook)
			{
				intent = new Intent(Intent.ACTION_VIEW , Uri.parse(getFacebookShareUrl()));
			}
			else if (item.getItemId() == R.id.mnm_share_tweteer)
			{
				intent = new Intent(Intent.ACTION_VIEW , Uri.parse(getTwitterShareUrl()));
			}
			else if (item.getItemId() == R.id.mnm_share_googlep)
			{
				intent = new Intent(Intent.ACTION_VIEW , Uri.parse(getGooglePlusShareUrl()));
			}
			else if (item.getItemId() == R.id.mnm_rate)
			{
				intent = new Intent(Intent.ACTION_VIEW , Uri.parse(getString(R.string.market_url) + getString(R.string.market_details)));
			}
			else if (item.getItemId() == R.id.mnm_more_app)
			{
				intent = new Intent(Intent.ACTION_VIEW , Uri.parse(getString(R.string.market_url) + getString(R.string.market_developer)));
			}
			else if (item.getItemId() == R.id.mnm_share_more)
			{
				// Plain-text share through a chooser; this branch returns true directly, whether
				// or not an app can handle it.
				Intent i = new Intent(Intent.ACTION_SEND);
				i.setType("text/plain");
				i.putExtra(Intent.EXTRA_SUBJECT, AppUtils.getAppName(this, true));
				i.putExtra(Intent.EXTRA_TEXT   , getRecommendationText() + "\n\n" + getMarketUrl(true));
				try
				{
					startActivity(Intent.createChooser(i, getText(R.string.str_share)));
					return true;
				}
				catch (android.content.ActivityNotFoundException ex)
				{
					return  true;
				}
			}
			
			// An unmatched item leaves intent null and defers to the superclass; a failed
			// startActivity reports false.
			if (intent == null)
			{
				result = super.onOptionsItemSelected(item);
			}
			else
			{
				try
				{
					startActivity(intent);
				}
				catch(Exception e)
				{
					result = false;
				}
			}
		}
		return result;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		MenuItem ontItem = menu.findItem(R.id.mnm_ont);
		// The testament toggle is hidden unless the Bible holds both testaments, and its title
		// names the testament that is not currently shown.
		if (Bible.getInstance().getType() != BibleType.OTNT)
		{
			ontItem.setVisible(false);
		}
		else
		{
			if (Bible.getInstance().getCurrentType() == BibleType.OT)
			{
				ontItem.setTitle(getString(R.string.str_nt));
			}
			else
			{
				ontItem.setTitle(getString(R.string.str_ot));
			}
		}
		
		return super.onPrepareOptionsMenu(menu);
	}
}
