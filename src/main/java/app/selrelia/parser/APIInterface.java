/*
 * Declares the Retrofit calls the app makes to a single index.php script. Fixed query pairs in
 * each @GET path pick the request kind (list, data, detail or page) and the element (design or
 * game), and @Query parameters add the page number, filters and user key. Retrofit builds the
 * implementation from these methods, and each returns an unexecuted Call that the caller must
 * execute or enqueue to get the named response type. Every method sends usrkey, and every list
 * method also sends the page number qpg.
 */
package app.selrelia.parser;

import app.selrelia.pojo.responces.GameCat.CatResponse;
import app.selrelia.pojo.responces.Theme.ThemeResponse;
import app.selrelia.pojo.responces.about.AboutResponse;
import app.selrelia.pojo.responces.contact.ContactResponse;
import app.selrelia.pojo.responces.design.DesignResponse;
import app.selrelia.pojo.responces.designDetails.DesignDetailsResponse;
import app.selrelia.pojo.responces.game.GameResponse;
import app.selrelia.pojo.responces.gameDetails.GameDetailsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface APIInterface {


    @GET("index.php?appkey=123&type=list&element=design")
    Call<DesignResponse> getDesign(@Query("qpg") int qpg,
                                   @Query("usrkey") String usrkey);

    /**
     * A data request rather than a list: it fetches the game category set with no page argument
     * and parses the reply as CatResponse.
     */
    @GET("index.php?appkey=123&type=data&element=game&atom=category")
    Call<CatResponse> getCat(@Query("usrkey") String usrkey);

    /**
     * Base game list. The game methods below use this same path and differ only in which extra
     * filter key they add, so each parses into the same GameResponse shape.
     */
    @GET("index.php?appkey=123&type=list&element=game")
    Call<GameResponse> getGame(@Query("qpg") int qpg,
                               @Query("usrkey") String usrkey);

    @GET("index.php?appkey=123&type=list&element=game")
    Call<GameResponse> getGameCategory(@Query("qcategory") String qcategory,
                                       @Query("qpg") int qpg,
                                       @Query("usrkey") String usrkey);

    @GET("index.php?appkey=123&type=list&element=game")
    Call<GameResponse> getGameLevel(@Query("qlevel") String qlevel,
                                    @Query("qpg") int qpg,
                                    @Query("usrkey") String usrkey);

    /**
     * Pairs a search term with a category. Passing null for either String leaves that key out of
     * the URL.
     */
    @GET("index.php?appkey=123&type=list&element=game")
    Call<GameResponse> getGameSearch(@Query("qterm") String qterm,
                                     @Query("qcategory") String qcategory,
                                     @Query("qpg") int qpg,
                                     @Query("usrkey") String usrkey);

    @GET("index.php?appkey=123&type=list&element=game")
    Call<GameResponse> getGameGenre(@Query("qgenre") String qgenre,
                                    @Query("qpg") int qpg,
                                    @Query("usrkey") String usrkey);

    /**
     * The group and age bounds (qgroupfrom/qgroupto, qagefrom/qageto) each have their own call, so
     * no single method here sends both bounds of a range in one request.
     */
    @GET("index.php?appkey=123&type=list&element=game")
    Call<GameResponse> getGameGroupFrom(@Query("qgroupfrom") String qgroupfrom,
                                        @Query("qpg") int qpg,
                                        @Query("usrkey") String usrkey);

    @GET("index.php?appkey=123&type=list&element=game")
    Call<GameResponse> getGameGroupTo(@Query("qgroupto") String qgroupto,
                                      @Query("qpg") int qpg,
                                      @Query("usrkey") String usrkey);

    /**
     * Design list filtered by qproduct. getProductsItem below uses the qproductitem key on the
     * same path instead.
     */
    @GET("index.php?appkey=123&type=list&element=design")
    Call<DesignResponse> getProducts(@Query("qproduct") String qproduct,
                                     @Query("qpg") int qpg,
                                     @Query("usrkey") String usrkey);

    @GET("index.php?appkey=123&type=list&element=design")
    Call<DesignResponse> getProductsItem(@Query("qproductitem") String qproductitem,
                                         @Query("qpg") int qpg,
                                         @Query("usrkey") String usrkey);

    /**
     * Design search that pairs qterm with qtheme, mirroring getGameSearch on the game list.
     */
    @GET("index.php?appkey=123&type=list&element=design")
    Call<DesignResponse> getSearch(@Query("qterm") String qterm,
                                   @Query("qtheme") String qtheme,
                                   @Query("qpg") int qpg,
                                   @Query("usrkey") String usrkey);

    /**
     * Overload of getTheme: this three-argument form lists designs for one theme. The one-argument
     * form further down fetches the theme data set as a ThemeResponse.
     */
    @GET("index.php?appkey=123&type=list&element=design")
    Call<DesignResponse> getTheme(@Query("qtheme") String qtheme,
                                  @Query("qpg") int qpg,
                                  @Query("usrkey") String usrkey);

    @GET("index.php?appkey=123&type=list&element=game")
    Call<GameResponse> getGameType(@Query("qtype") String qtype,
                                   @Query("qpg") int qpg,
                                   @Query("usrkey") String usrkey);

    @GET("index.php?appkey=123&type=list&element=game")
    Call<GameResponse> getGameOccasion(@Query("qoccasion") String qoccasion,
                                       @Query("qpg") int qpg,
                                       @Query("usrkey") String usrkey);

    @GET("index.php?appkey=123&type=list&element=game")
    Call<GameResponse> getGamePeople(@Query("qpeople") String qpeople,
                                     @Query("qpg") int qpg,
                                     @Query("usrkey") String usrkey);

    @GET("index.php?appkey=123&type=list&element=game")
    Call<GameResponse> getGameToAge(@Query("qageto") String qageto,
                                    @Query("qpg") int qpg,
                                    @Query("usrkey") String usrkey);

    @GET("index.php?appkey=123&type=list&element=game")
    Call<GameResponse> getGameFromAge(@Query("qagefrom") String qagefrom,
                                      @Query("qpg") int qpg,
                                      @Query("usrkey") String usrkey);

    @GET("index.php?appkey=123&type=list&element=game")
    Call<GameResponse> getGameDuration(@Query("qduration") String qduration,
                                       @Query("qpg") int qpg,
                                       @Query("usrkey") String usrkey);

    @GET("index.php?appkey=123&type=list&element=game")
    Call<GameResponse> getGameQprep(@Query("qprep") String qprep,
                                    @Query("qpg") int qpg,
                                    @Query("usrkey") String usrkey);

    @GET("index.php?appkey=123&type=list&element=game")
    Call<GameResponse> getGameTheme(@Query("qtheme") String qtheme,
                                    @Query("qpg") int qpg,
                                    @Query("usrkey") String usrkey);

    @GET("index.php?appkey=123&type=list&element=game")
    Call<GameResponse> getCostGame(@Query("qcost") String qcost,
                                   @Query("qpg") int qpg,
                                   @Query("usrkey") String usrkey);

    /**
     * Page requests fix the page name in atom inside the path, so they pass only usrkey and no
     * page number.
     */
    @GET("index.php?appkey=123&type=page&atom=about")
    Call<AboutResponse> getAbout(@Query("usrkey") String usrkey);


    @GET("index.php?appkey=123&type=page&atom=contact")
    Call<ContactResponse> getContact(@Query("usrkey") String usrkey);

    /**
     * Theme data set for designs, fetched without a page argument.
     */
    @GET("index.php?appkey=123&type=data&element=design&atom=theme")
    Call<ThemeResponse> getTheme(@Query("usrkey") String usrkey);

    @GET("index.php?appkey=123&type=list&element=game")
    Call<GameResponse> getGameTags(@Query("qtag") String qtag,
                                   @Query("qpg") int qpg,
                                   @Query("usrkey") String usrkey);
    /**
     * Detail requests send an int as the atom query value. The page calls, by contrast, fix atom
     * inside the path.
     */
    @GET("index.php?appkey=123&type=detail&element=game")
    Call<GameDetailsResponse> getGameDetails(@Query("atom") int atom,
                                             @Query("usrkey") String usrkey);
    @GET("index.php?appkey=123&type=detail&element=design")
    Call<DesignDetailsResponse> getDesignDetails(@Query("atom") int atom,
                                                 @Query("usrkey") String usrkey);

    /**
     * Design list by tag. The game counterpart is getGameTags.
     */
    @GET("index.php?appkey=123&type=list&element=design")
    Call<DesignResponse> getTag(@Query("qtag") String qtag,
                                @Query("qpg") int qpg,
                                @Query("usrkey") String usrkey);

    /**
     * Design list by occasion, matching getGameOccasion for games.
     */
    @GET("index.php?appkey=123&type=list&element=design")
    Call<DesignResponse> getOccasion(@Query("qoccasion") String qoccasion,
                                     @Query("qpg") int qpg,
                                     @Query("usrkey") String usrkey);

}
