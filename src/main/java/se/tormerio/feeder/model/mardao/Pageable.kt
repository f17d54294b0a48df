/*
 * Holds a paging position: item offset, page number, page size and paged flag.
 */
package se.tormerio.feeder.model.mardao

data class Pageable(val offset: Int,
                    val pageNumber: Int,
                    val pageSize: Int,
                    val paged: Boolean)
